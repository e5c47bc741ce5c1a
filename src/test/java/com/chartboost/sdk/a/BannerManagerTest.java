/*
 * Robolectric tests that drive a c_2 built with a main-looper Handler and a single-thread
 * scheduled executor, then compare the sorted messages written under the SDK's log tag against
 * fixed lists. One test passes an r instance to r.a before its calls. The other makes the same
 * calls first and passes the instance only afterwards, just before a call with an empty location,
 * as its expected SESSION_NOT_STARTED and INTERNAL errors show.
 */
package com.chartboost.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.internal.q;
import com.chartboost.sdk.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final c_2 manager = new c_2(new q(), executor, null, null, null, null, null, null, null, null, null,
            new Handler(Looper.getMainLooper()), null, null, null, null, null);

    /**
     * Passes null to r.a after every test, so an r instance handed over by one test does not carry
     * into the next.
     */
    @After
    public void stop() {
        r.a(null);
    }

    // what the SDK was handed, the executor's tasks included, sorted
    private List<String> logged() throws InterruptedException {
        // Shutting down and awaiting the executor lets its queued tasks finish, and idling the
        // main looper runs what was posted to the Handler, so every message is logged before
        // reading. Sorting removes the dependence on thread order.
        executor.shutdown();
        executor.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost")) {
            out.add(item.msg);
        }
        Collections.sort(out);
        return out;
    }

    @Test
    public void startedBannerCachesShowsBidsAndClears() throws Exception {
        r.a(new r());
        manager.a(new com.chartboost.sdk.c_2("home"));
        manager.c();
        manager.d();
        manager.a("bid");
        manager.b();
        assertEquals(Arrays.asList("banner home null", "bid home bid 3", "task 3 home", "task 4 home"), logged());
    }

    @Test
    public void errorsWhenNotStartedOrLocationEmpty() throws Exception {
        manager.a(new com.chartboost.sdk.c_2("home"));
        manager.c();
        manager.d();
        manager.a("bid");
        manager.b();
        r.a(new r());
        manager.a(new com.chartboost.sdk.c_2(""));
        assertFalse(manager.g());
        assertEquals(Arrays.asList("event 6  null cache error INTERNAL",
                "event 6 home null cache error SESSION_NOT_STARTED",
                "event 7 home null show error SESSION_NOT_STARTED false",
                "event 7 home null show error SESSION_NOT_STARTED false"), logged());
    }
}
