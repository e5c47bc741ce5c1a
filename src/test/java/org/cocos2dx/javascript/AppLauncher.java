/*
 * Replays a file of script calls against the app and prints what the script would receive. For
 * each line, run does one of three things. A JSON line goes to native_javascript_java. "wait N"
 * advances the main looper by N ms. Any other line calls the BizNative static method of that name
 * with the rest of the line as its argument. After each line, settle plays Android's part until
 * 300 ms pass with nothing happening. stack keeps the activity controllers in launch order, and
 * pages holds the last URL reported for each WebView.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.raldalix.cpl.network.RequestManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import offerserver.OfferServer;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game's bridge calls from a file (-Dcalls=FILE, one a line) against
 * AppActivity and the offer-server stand-in, doing the engine's and Android's part, and prints
 * what the game receives. Run with `mvn test -Dtest=AppLauncher -Dcalls=FILE`.
 */
public class AppLauncher extends AppTestBase {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<WebView, String> pages = new HashMap<>();
    /**
     * These counters record how many scripts, toasts and dialogs have already been printed, so
     * each settle prints only the new ones.
     */
    private int scriptsSeen, toastsSeen, dialogsSeen;

    @Test
    public void run() throws Exception {
        OfferServer server = OfferServer.start();
        RequestManager.serverUrl = server.url();
        stack.add(controller);
        // Without -Dcalls, the calls.txt file beside this class is used.
        String file = System.getProperty("calls", "src/test/java/org/cocos2dx/javascript/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            // Splitting at the first space only lets an argument contain spaces of its own.
            String[] parts = line.split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            // The check looks at the whole line, so any line that starts with { goes to the
            // bridge.
            if (line.startsWith("{")) {
                BizNative.native_javascript_java(line);
            } else if (parts[0].equals("wait")) {
                idleFor(Long.parseLong(arg));
            } else {
                // getMethod finds only a public method with a single String parameter. Any other
                // name throws and ends the run.
                Method m = BizNative.class.getMethod(parts[0], String.class);
                System.out.println("  returns " + m.invoke(null, arg));
            }
            settle();
        }
        server.stop();
    }

    /** Idles, then does Android's part until nothing more happens, and prints what is new. */
    private void settle() {
        // Work on other threads (the offer server's replies, images) lands on the main looper:
        // it is done once nothing has happened for 300 ms.
        long quiet = System.currentTimeMillis() + 300;
        int seen = scripts().size();
        // The deadline moves out again after every launch, close, finished page or new script. The
        // loop therefore ends only after 300 ms with none of these.
        while (System.currentTimeMillis() < quiet) {
            idle();
            // The non-short-circuit | makes all three steps run on every pass, because each one
            // acts as well as reports. || skips the script count only when one of them already
            // acted.
            if (launchStarted() | finishClosed() | finishPages() || scripts().size() != seen) {
                seen = scripts().size();
                quiet = System.currentTimeMillis() + 300;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        List<String> scripts = scripts();
        // scriptsSeen carries over between calls, so only scripts added since the last settle are
        // printed.
        for (; scriptsSeen < scripts.size(); scriptsSeen++) {
            System.out.println("  script: " + scripts.get(scriptsSeen));
        }
        // Only the latest toast's text is printed, even if several toasts were shown since the
        // last settle.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog d = dialogs.get(dialogsSeen);
            // Only an AlertDialog gets its title printed.
            String title = d instanceof AlertDialog ? " \"" + shadowOf((AlertDialog) d).getTitle() + "\"" : "";
            System.out.println("  dialog: " + d.getClass().getSimpleName() + title);
        }
        System.out.println("  top: " + top().getClass().getName());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private boolean launchStarted() {
        // Each call takes one intent from the application's started-activity queue, so at most one
        // launch is handled per pass.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return false;
        // An intent with no component, such as one that views a URL, is printed but not run.
        if (intent.getComponent() == null) {
            System.out.println("  intent: " + intent);
            return true;
        }
        if (intent.getComponent().getClassName().equals(AppActivity.class.getName())) {
            // singleTask: the activities above it finish and it comes back to the front.
            while (stack.size() > 1) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            // controller is the AppActivity at the bottom of the stack. It receives the new intent
            // and returns through restart and resume.
            controller.newIntent(intent).restart().resume();
            return true;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // The lower activity pauses, the new one is built, and only then does the lower one
            // stop, which is the order Android uses.
            below.pause();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            below.stop();
        } catch (ClassNotFoundException e) {
            System.out.println("  intent: " + intent);
        }
        return true;
    }

    private boolean finishClosed() {
        boolean changed = false;
        // Walking from the top down keeps the lower indexes valid when an entry is removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                gone.pause().stop().destroy();
                // i equals the new size only if the removed entry was the top one; in that case
                // the entry below it resumes. Example: with three entries, index 2 finishes, the
                // size becomes 2, and index 1 restarts. The i > 0 check prevents any resume when
                // the bottom entry goes.
                if (i == stack.size() && i > 0) stack.get(i - 1).restart().resume();
                changed = true;
            }
        }
        return changed;
    }

    /** A WebView loads its page and then reports it finished, as Android's would. */
    private boolean finishPages() {
        boolean changed = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that are dismissed or have no window are skipped.
            if (!d.isShowing() || d.getWindow() == null) continue;
            List<WebView> views = new ArrayList<>();
            findWebViews(d.getWindow().getDecorView(), views);
            for (WebView wv : views) {
                String url = shadowOf(wv).getLastLoadedUrl();
                // A javascript: URL runs a script in the current page rather than loading a new
                // one. A URL already reported for that WebView is skipped, so each page finishes
                // only once.
                if (url != null && !url.startsWith("javascript:") && !url.equals(pages.get(wv))) {
                    pages.put(wv, url);
                    System.out.println("  page: " + url);
                    shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * A depth-first walk that collects v and every WebView below it. A WebView is itself a
     * ViewGroup, so its children are searched too.
     */
    private static void findWebViews(View v, List<WebView> out) {
        if (v instanceof WebView) out.add((WebView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findWebViews(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
