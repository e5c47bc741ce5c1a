// Stand-in for the MoPub SDK's entry class (the ad service is not served): only the members the
// project calls. initializeSdk posts onInitializationFinished to the main looper; the lifecycle
// calls log their name under the tag "MoPub".
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPub {
    public enum LocationAwareness { NORMAL, TRUNCATED, DISABLED }

    public static void setLocationAwareness(LocationAwareness awareness) {
    }

    public static void setLocationPrecision(int precision) {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationFinished();
            }
        });
    }

    public static void onCreate(Activity activity) { Log.d("MoPub", "onCreate"); }
    public static void onStart(Activity activity) { Log.d("MoPub", "onStart"); }
    public static void onResume(Activity activity) { Log.d("MoPub", "onResume"); }
    public static void onPause(Activity activity) { Log.d("MoPub", "onPause"); }
    public static void onStop(Activity activity) { Log.d("MoPub", "onStop"); }
    public static void onDestroy(Activity activity) { Log.d("MoPub", "onDestroy"); }
    public static void onRestart(Activity activity) { Log.d("MoPub", "onRestart"); }
    public static void onBackPressed(Activity activity) { Log.d("MoPub", "onBackPressed"); }
}
