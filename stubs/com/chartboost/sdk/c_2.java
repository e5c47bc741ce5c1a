// Stand-in for an internal of the Chartboost SDK (not served): the banner, with its location;
// a(location, listener) logs what it is handed.
package com.chartboost.sdk;

import android.util.Log;

import com.chartboost.sdk.b.e_2;

public class c_2 {
    private final String a;

    public c_2(String location) {
        a = location;
    }

    public String getLocation() {
        return a;
    }

    public void a(String location, e_2 listener) {
        Log.i("Chartboost", "banner " + location + " " + listener);
    }
}
