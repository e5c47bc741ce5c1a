/*
 * Sends one event for an offer to the server under its enum name; the reply only reaches the debug
 * log.
 */
package com.raldalix.cpl.track;

import android.content.Context;

import com.raldalix.cpl.network.RequestManager;
import com.raldalix.cpl.util.Logger;

public class TrackManager {
    public static void trackEvent(Context context, TrackEvent event, String offerId) {
        RequestManager.track(context, event.name(), offerId, (success, msg) -> {
            Logger.debug(RequestManager.TAG, "track " + event.name(), msg);
        });
    }
}
