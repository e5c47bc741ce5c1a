package org.cocos2dx.javascript.biz;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging under the "BizWrapper" tag, and the short toast shown to the player.
 */
public class Utils {
    static final String TAG = "BizWrapper";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void logToast(Context context, String msg) {
        Log.w(TAG, "toast: " + msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
