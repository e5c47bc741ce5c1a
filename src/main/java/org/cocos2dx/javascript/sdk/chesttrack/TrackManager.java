/*
 * Lazily created singleton that logs named Firebase Analytics events through the instance for
 * AppActivity.app. Params may be null, as the rewarded video unit passes, for an event with no
 * parameters.
 */
package org.cocos2dx.javascript.sdk.chesttrack;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.AppActivity;

/**
 * The game's analytics events, sent to Firebase Analytics.
 */
public class TrackManager {
    private static TrackManager mInstace;

    public static TrackManager getInstance() {
        if (mInstace == null) mInstace = new TrackManager();
        return mInstace;
    }

    public void trackFirebaseLog(String name, Bundle params) {
        FirebaseAnalytics.getInstance(AppActivity.app).logEvent(name, params);
    }
}
