package org.cocos2dx.javascript.biz;

import android.app.Activity;

/**
 * The activity lifecycle that AppActivity hands on to the ad SDK.
 */
public interface SDKInterface {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onBackPressed(Activity activity);
}
