// Stand-in for an internal of the Chartboost SDK (not served): the base of the ad managers. It
// keeps the executor (a) and the banner (q) that c_2 reads; the other collaborators go unused.
// Its task b_2 caches (3) or shows (4) the ad at a location; here it logs that.
package com.chartboost.sdk.internal;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.chartboost.sdk.c.h_2;
import com.chartboost.sdk.c.k;
import com.chartboost.sdk.e.i;
import com.chartboost.sdk.e.j;
import com.chartboost.sdk.e.m;
import com.chartboost.sdk.e.n;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class y {
    protected final ScheduledExecutorService a;
    protected com.chartboost.sdk.c_2 q;

    public y(q adContainer, ScheduledExecutorService scheduledExecutorService, ia adRequest, h_2 apiClient,
            i eventQueue, j eventSender, com.chartboost.sdk.d.i ads,
            AtomicReference<com.chartboost.sdk.d.j> atomicReference, SharedPreferences sharedPreferences,
            k configStore, com.chartboost.sdk.g.a_2 viewFactory, Handler handler, com.chartboost.sdk.i sdkEvents,
            m reporter, com.chartboost.sdk.k sdkSettings, n metrics, Ia adCache) {
        a = scheduledExecutorService;
    }

    public static class b_2 implements Runnable {
        private final int a;
        private final String b;

        public b_2(int type, String location, Object data, Object listener) {
            a = type;
            b = location;
        }

        @Override
        public void run() {
            Log.i("Chartboost", "task " + a + " " + b);
        }
    }
}
