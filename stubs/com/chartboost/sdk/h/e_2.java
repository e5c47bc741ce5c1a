// Stand-in for an internal of the Chartboost SDK (not served): the base of the ad container.
// Its inner a_2 is the task that reports an event (type, location, error) to the app; here it
// logs it.
package com.chartboost.sdk.h;

import android.util.Log;

public class e_2 {
    public class a_2 implements Runnable {
        private final int a;
        private final String b;
        private final Object c;
        private final Object d;

        public a_2(int type, String location, Object data, Object error) {
            a = type;
            b = location;
            c = data;
            d = error;
        }

        @Override
        public void run() {
            Log.i("Chartboost", "event " + a + " " + b + " " + c + " " + d);
        }
    }
}
