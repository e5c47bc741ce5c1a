/*
 * Process-wide singleton that loads offers once and opens an email screen for the next offer. init
 * stores the activity and asks RequestManager for offers. InitListenerWrapper sets initialized
 * only on success, so a failed init can be called again. showOffer takes the next offer from
 * RequestManager and runs OpenEmailTask on the main thread, and that task reads the stored
 * activity.
 */
package com.raldalix.cpl;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.raldalix.cpl.network.RequestManager;
import com.raldalix.cpl.network.model.OfferInfo;
import com.raldalix.cpl.thread.TaskRunner;
import com.raldalix.cpl.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CPLManager implements CPLCallbacks {
    private static final String TAG = "CPL";
    Activity activity = null;
    AtomicBoolean initialized = new AtomicBoolean(false);

    public Activity getActivity() {
        return this.activity;
    }

    public static CPLManager getInstance() {
        return Holder.instance;
    }

    private CPLManager() {
    }

    public void init(Activity activity, @NonNull CPLInitListener listener) {
        // When the SDK is already initialized, init returns without calling the listener.
        if (this.initialized.get()) {
            Logger.info(TAG, "SDK init", "SDK already init!");
            return;
        }
        this.activity = activity;
        RequestManager.requestOffers(activity, new InitListenerWrapper(this, listener));
    }

    public boolean isReady() {
        return RequestManager.hasOffers();
    }

    public void showOffer() {
        OfferInfo nextOffer = RequestManager.nextOffer();
        if (nextOffer != null) {
            // The task starts an activity from the activity that init stored, so init must have
            // run first.
            TaskRunner.runOnMainThread(new OpenEmailTask(this, nextOffer));
        } else {
            Logger.error(TAG, "CPL Business Logic", "showCPL error offer is null");
        }
    }

    /**
     * The JVM creates the single instance when getInstance first touches this holder class.
     */
    static class Holder {
        public static CPLManager instance = new CPLManager();
    }
}
