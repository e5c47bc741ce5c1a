// Stand-in for an internal of the Chartboost SDK (not served): its logger.
package com.chartboost.sdk.c;

import android.util.Log;

public class a_2 {
    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
