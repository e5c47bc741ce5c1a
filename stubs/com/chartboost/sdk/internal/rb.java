// Stand-in for an internal of the Chartboost SDK (not served): takes the bid response for a
// location and ad type, logging it.
package com.chartboost.sdk.internal;

import android.util.Log;

public class rb {
    public static void a(String location, String bidResponse, int type) {
        Log.i("Chartboost", "bid " + location + " " + bidResponse + " " + type);
    }
}
