/*
 * Checks that the SDK is started and a location is usable before running four ad operations
 * through machinery inherited from y. Each public entry point first calls g(). When g() passes,
 * the work goes to rb.a, q.a or the inherited executor a with a y.b_2 task. When it fails because
 * the SDK is not started, an error runnable built from adContainer.a_2 is posted on the handler.
 * The inherited q must be set through a(c_2) before any entry point can succeed, because g()
 * returns false while q is null.
 */
package com.chartboost.sdk.a;

import android.content.SharedPreferences;
import android.os.Handler;

import com.chartboost.sdk.c.h_2;
import com.chartboost.sdk.c.k;
import com.chartboost.sdk.e.i;
import com.chartboost.sdk.e.j;
import com.chartboost.sdk.e.m;
import com.chartboost.sdk.e.n;
import com.chartboost.sdk.internal.Ia;
import com.chartboost.sdk.internal.ia;
import com.chartboost.sdk.internal.lb;
import com.chartboost.sdk.internal.q;
import com.chartboost.sdk.internal.rb;
import com.chartboost.sdk.internal.y;
import com.chartboost.sdk.r;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public class c_2 extends y implements d_2 {
    private q adContainer;
    private Handler handler;

    public c_2(q adContainer, ScheduledExecutorService scheduledExecutorService, ia adRequest, h_2 apiClient,
            i eventQueue, j eventSender, com.chartboost.sdk.d.i ads,
            AtomicReference<com.chartboost.sdk.d.j> atomicReference, SharedPreferences sharedPreferences,
            k configStore, com.chartboost.sdk.g.a_2 viewFactory, Handler handler, com.chartboost.sdk.i sdkEvents,
            m reporter, com.chartboost.sdk.k sdkSettings, n metrics, Ia adCache) {
        super(adContainer, scheduledExecutorService, adRequest, apiClient, eventQueue, eventSender, ads,
                atomicReference, sharedPreferences, configStore, viewFactory, handler, sdkEvents, reporter,
                sdkSettings, metrics, adCache);
        this.adContainer = adContainer;
        this.handler = handler;
    }

    private boolean checkLocation(String location) {
        if (lb.c().a(location)) {
            com.chartboost.sdk.c.a_2.b("AdUnitBannerManager", "Location cannot be empty");
            com.chartboost.sdk.b.c_2 error = new com.chartboost.sdk.b.c_2(com.chartboost.sdk.b.c_2.Code.INTERNAL);
            // The error is posted on the handler instead of being called back inline. Returning
            // false makes g() fail, and callers post their own not-started error only when
            // isStarted is false, so this INTERNAL error is the only one sent.
            handler.post(adContainer.new a_2(6, location, null, error));
            return false;
        }
        return true;
    }

    private void postCacheNotStarted() {
        com.chartboost.sdk.b.c_2 error = new com.chartboost.sdk.b.c_2(com.chartboost.sdk.b.c_2.Code.SESSION_NOT_STARTED);
        handler.post(adContainer.new a_2(6, q.getLocation(), null, error));
    }

    private void postShowNotStarted() {
        com.chartboost.sdk.b.h_2 error = new com.chartboost.sdk.b.h_2(com.chartboost.sdk.b.h_2.Code.SESSION_NOT_STARTED,
                false);
        handler.post(adContainer.new a_2(7, q.getLocation(), null, error));
    }

    @Override
    public void a(String value) {
        // When the SDK is started but q is null, g() fails and nothing is posted at all.
        if (g()) {
            rb.a(q.getLocation(), value, 3);
        } else if (!isStarted(r.m())) {
            postShowNotStarted();
        }
    }

    @Override
    public void b() {
        if (g()) {
            // This method posts no error of its own; a failed g() reports only what checkLocation
            // may have posted.
            q.a(q.getLocation(), null);
        }
    }

    @Override
    public void c() {
        if (g()) {
            // The task runs on the inherited executor a, not on the caller's thread; c() passes 3
            // as the first y.b_2 argument and d() passes 4.
            a.execute(new y.b_2(3, q.getLocation(), null, null));
        } else if (!isStarted(r.m())) {
            postCacheNotStarted();
        }
    }

    @Override
    public void d() {
        if (g()) {
            a.execute(new y.b_2(4, q.getLocation(), null, null));
        } else if (!isStarted(r.m())) {
            postShowNotStarted();
        }
    }

    // true when the SDK is started and a non-empty location is set
    boolean g() {
        // The location is checked only after the start check and the null check pass, so an empty
        // location is reported only for a started SDK with q set.
        if (isStarted(r.m())) {
            if (q != null) {
                return checkLocation(q.getLocation());
            }
        }
        return false;
    }

    private boolean isStarted(r sdkState) {
        // The argument is only null-checked; the result also needs h_2.b() and the static r.o() to
        // return true.
        if (sdkState != null && com.chartboost.sdk.h_2.b()) {
            return r.o();
        }
        return false;
    }

    public q f() {
        return adContainer;
    }

    public void a(com.chartboost.sdk.c_2 banner) {
        // Sets the inherited q that g() and every entry point read the location from.
        q = banner;
    }
}
