/*
 * Base class for every test that runs the app. Before each test it nulls the listed static fields,
 * resets RequestManager's initialized flag and puts a new CPLManager in its holder. It also clears
 * logs and toasts, then brings AppActivity up. Under paused looper mode nothing posted to the main
 * looper runs until idle, idleFor or waitUntil drives it, so subclasses pair each call with one of
 * these. Scripts are read back in order from the JSBridge log tag through scripts, last and reply.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as Android would (AppActivity under Robolectric) with every singleton fresh, and
 * reads back what the game's script receives.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** Static fields set back to null before each test: class name, field name. */
    private static final String[][] RESET = {
            {"org.cocos2dx.javascript.biz.BizMoPub", "mInstace"},
            {"org.cocos2dx.javascript.biz.UnitLoaderCache", "mInstace"},
            {"org.cocos2dx.javascript.biz.UnitPlayerCache", "mInstace"},
            {"org.cocos2dx.javascript.biz.UnitObjectQueue", "mInstace"},
            {"org.cocos2dx.javascript.biz.BizCpl", "mInstace"},
            {"com.mopub.mobileads.MoPubRewardedVideos", "sListener"},
            {"com.mopub.mobileads.MoPubRewardedVideos", "sLoaded"},
            {"com.raldalix.cpl.network.RequestManager", "offers"},
    };

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // Static fields can keep values from an earlier test in the same class loader, so each
        // listed field is nulled before the app starts.
        for (String[] r : RESET) {
            Field f = Class.forName(r[0]).getDeclaredField(r[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        ((AtomicBoolean) field("com.raldalix.cpl.network.RequestManager", "initialized").get(null)).set(false);
        // The initialized flag is reset in place because the field holds the AtomicBoolean itself.
        // CPLManager's declared no-argument constructor is called through reflection so that its
        // holder gets a new instance.
        java.lang.reflect.Constructor<?> ctor = Class.forName("com.raldalix.cpl.CPLManager").getDeclaredConstructor();
        ctor.setAccessible(true);
        field("com.raldalix.cpl.CPLManager$Holder", "instance").set(null, ctor.newInstance());
        ShadowLog.clear();
        ShadowToast.reset();
        // setup takes AppActivity through create, start and resume, so every test starts from a
        // running activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static Field field(String cls, String name) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected void call(String json) {
        org.cocos2dx.javascript.biz.BizNative.native_javascript_java(json);
        idle();
    }

    protected void idle() {
        // Runs only the main-looper tasks that are due now; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long ms) {
        // Advances the paused looper's clock by ms and runs whatever falls due. This is how the
        // tests reach 5 s and 10 s timers without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every script handed to the engine's evalString so far, in order. */
    protected List<String> scripts() {
        List<String> list = new ArrayList<>();
        // The list is rebuilt from the log on every call, so it holds every script since ShadowLog
        // was last cleared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JSBridge")) {
            list.add(item.msg);
        }
        return list;
    }

    /** The last script handed to evalString. */
    protected String last() {
        List<String> s = scripts();
        // Throws if no script has been sent yet, because the index is then -1.
        return s.get(s.size() - 1);
    }

    protected static String reply(int code, int tag, String text) {
        // Example: reply(1, 7, "") gives cc.native.native_java_javascript(1,7,""). text goes
        // between the quotes as given.
        return "cc.native.native_java_javascript(" + code + "," + tag + ",\"" + text + "\")";
    }

    /** Runs the main looper until cond holds, for work on other threads; fails after 10 s. */
    protected void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            // The condition is checked right after each idle, so results posted to the main looper
            // on that pass count.
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and polling continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Launches the activity that `from` started, as Android would. */
    protected <T extends Activity> T launchNext(Activity from, Class<T> cls) {
        // getNextStartedActivity also removes the intent from the queue, so each started activity
        // is built only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
