package com.raldalix.cpl.network;

import android.content.Context;

import com.raldalix.cpl.CPLCallbacks;
import com.raldalix.cpl.CPLManager;
import com.raldalix.cpl.network.model.OfferInfo;
import com.raldalix.cpl.thread.TaskRunner;
import com.raldalix.cpl.util.GaidManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class RequestManager {
    public static final String TAG = "RequestManager";
    /**
     * The offer server's address; init, commit and track are posted to paths under it.
     */
    public static String serverUrl = "http://127.0.0.1:8600/";
    public static List<OfferInfo> offers = null;
    /**
     * Set by the first init reply that holds offers; later replies still replace the offers.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void requestOffers(Context context, CPLCallbacks.CPLInitListener listener) {
        post(context, "init", new HashMap<>(), new InitResponseCallback(listener));
    }

    public static boolean hasOffers() {
        return offers != null && !offers.isEmpty();
    }

    /**
     * Takes the next offer; once the last is taken, fresh offers are pulled from the server.
     */
    public static OfferInfo nextOffer() {
        if (!hasOffers()) {
            return null;
        }
        OfferInfo offerInfo = offers.get(0);
        // A new list: InitResponseCallback may still be walking the one it set.
        offers = new ArrayList<>(offers.subList(1, offers.size()));
        if (offers.isEmpty()) {
            requestOffers(CPLManager.getInstance().getActivity(), new PullOfferLogListener());
        }
        return offerInfo;
    }

    public static void commitOffer(Context context, String offerId, String email, CPLCallbacks.CommitListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("offerId", offerId);
        params.put("email", email);
        post(context, "commit", params, new CommitResponseCallback(listener));
    }

    public static void track(Context context, String event, String offerId, CPLCallbacks.TrackListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("event", event);
        params.put("offerId", offerId);
        post(context, "track", params, new TrackResponseCallback(listener));
    }

    /**
     * The body is the call's values and the advertising id as JSON, encrypted as the replies are.
     */
    private static void post(Context context, String path, Map<String, String> params, HttpManager.CallBack callBack) {
        params.put("gaid", GaidManager.getGaid(context));
        HttpManager.getInstance().post(serverUrl + path, CryptoUtil.encrypt(new JSONObject(params).toString()), callBack);
    }

    static void notifyInit(boolean z, String str, CPLCallbacks.CPLInitListener listener) {
        TaskRunner.runOnMainThread(new InitCallbackTask(listener, z, str));
    }

    static void notifyCommit(boolean z, String str, CPLCallbacks.CommitListener listener) {
        TaskRunner.runOnMainThread(new CommitCallbackTask(listener, z, str));
    }

    static void notifyTrack(boolean z, String str, CPLCallbacks.TrackListener listener) {
        TaskRunner.runOnMainThread(new TrackCallbackTask(listener, z, str));
    }

    static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        inputStream.close();
        return out.toString("UTF-8");
    }
}
