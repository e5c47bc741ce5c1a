/*
 * Looks up the advertising id and caches it in preferences under GAID. getGaid returns the cached
 * value at once, even if it is empty. When it is empty, getGaid also schedules GaidFetchTask in
 * the background, so a later call can see the id. The fetch binds to the advertising id service
 * and waits on a one-slot queue for its binder. It then makes a raw binder call for the id string,
 * stores it and unbinds.
 */
package com.raldalix.cpl.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.raldalix.cpl.thread.TaskRunner;

import java.util.concurrent.LinkedBlockingQueue;

public class GaidManager {
    public static String getGaid(Context context) {
        String gaid = Prefs.getValue(context, "GAID");
        if (TextUtils.isEmpty(gaid)) {
            requestGaid(context);
        }
        // With nothing cached, the first call returns the empty string while the lookup runs.
        return gaid;
    }

    /**
     * synchronized makes callers check and schedule one at a time. A fetch queued earlier that has
     * not yet stored the id does not stop another from being queued.
     */
    public static synchronized void requestGaid(final Context context) {
        String gaid = Prefs.getValue(context, "GAID");
        if (TextUtils.isEmpty(gaid)) {
            try {
                TaskRunner.runInBackground(new GaidFetchTask(context));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    static String fetchGaidSync(Context context) {
        String gaid = Prefs.getValue(context, "GAID");
        if (TextUtils.isEmpty(gaid)) {
            try {
                // Binding to the service would block the main thread
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    return "";
                }
                // This throws when that package is not installed; the exception is caught below
                // and the cached value, empty here, is returned.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                AdvertisingConnection connection = new AdvertisingConnection();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                // If bindService returns false, the lookup is skipped and the empty cached value
                // is returned.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        AdvertisingInterface adInterface = new AdvertisingInterface(connection.awaitBinder());
                        Prefs.putValue(context, "GAID", adInterface.getId());
                        return adInterface.getId();
                    } finally {
                        // Unbinds even when awaitBinder is interrupted or the binder call throws.
                        context.unbindService(connection);
                    }
                }
            } catch (Exception e) {

            }

        }
        return gaid;
    }

    /**
     * Receives the service binder from the system callback and hands it to the waiting fetch
     * thread through a queue that holds one item.
     */
    private static final class AdvertisingConnection implements ServiceConnection {
        boolean connected;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private AdvertisingConnection() {
            this.connected = false;
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        /**
         * Blocks until onServiceConnected supplies the binder; a second call on the same
         * connection throws IllegalStateException.
         */
        public IBinder awaitBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            } else {
                this.connected = true;
                return binderQueue.take();
            }
        }

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Hands the binder to the thread blocked in awaitBinder.
                binderQueue.put(service);
            } catch (InterruptedException ignored) {

            }

        }

        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Minimal binder proxy: writes the interface token, sends the first call transaction and reads
     * back one string.
     */
    private static final class AdvertisingInterface implements IInterface {
        private IBinder binder;

        public AdvertisingInterface(IBinder binder) {
            this.binder = binder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * The request parcel carries only the interface token. readException rethrows a remote
         * failure before the string is read, and both parcels are recycled on every path.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }
}
