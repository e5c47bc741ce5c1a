/*
 * Sends the script's JSON calls through the bridge and checks the replies that reach the script.
 * initSDK fills a loader for each unit id, and loadAD gets answers from each loader. checkCache
 * and showAD report on the player's cached units. The native ad screen closes back to the game,
 * event logs to Firebase Analytics, and BizNative's direct static methods behave as shown. RV, INS
 * and NAT are the three unit ids that the replies carry.
 */
package org.cocos2dx.javascript.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** From the script's calls to what the game receives. */
public class AdCallsTest extends AppTestBase {
    private static final String RV = "YOUR_AD_UNIT_ID_1", INS = "YOUR_AD_UNIT_ID_2", NAT = "YOUR_AD_UNIT_ID_3";

    private void js(int tag, String func, String form) {
        // Example: js(3, "showAD", "unlock") sends {"Tag":3,"Func":"showAD","Form":"unlock"} and
        // then idles the looper.
        call("{\"Tag\":" + tag + ",\"Func\":\"" + func + "\",\"Form\":\"" + form + "\"}");
    }

    @Test
    public void initSdkRepliesThenEveryLoaderFills() {
        js(1, "initSDK", "");
        // The reply to initSDK has code 1 and a single space as its text.
        assertEquals(reply(1, 1, " "), scripts().get(0));
        for (String id : new String[] {RV, INS, NAT}) {
            // Right after initSDK and its idle, the unit object for each of the three ids must
            // already report isCache.
            assertTrue(id, UnitObjectQueue.shared().popUnitObject(id).isCache());
        }
    }

    @Test
    public void loadAdRepliesFromEachLoaderAndRejectsABusyOne() {
        js(1, "initSDK", "");
        int before = scripts().size();
        // The two loadAD calls go in without an idle between them, so the second one reaches
        // loaders that the first is still running.
        BizNative.native_javascript_java("{\"Tag\":2,\"Func\":\"loadAD\"}");
        BizNative.native_javascript_java("{\"Tag\":3,\"Func\":\"loadAD\"}");
        idle();
        List<String> got = scripts().subList(before, scripts().size());
        // The test does not depend on the order of the loaders' replies, so both lists are sorted
        // before comparing.
        Collections.sort(got);
        String busy = reply(0, 3, UnitLoader.ERR_CODE_1);
        // Tag 2 gets one ERR_CODE_3 plus a success for each unit id. Tag 3 gets its own ERR_CODE_3
        // and an ERR_CODE_1 from each of the three busy loaders, for eight replies in all.
        List<String> want = Arrays.asList(reply(0, 2, UnitLoader.ERR_CODE_3), reply(0, 3, UnitLoader.ERR_CODE_3),
                busy, busy, busy, reply(1, 2, RV), reply(1, 2, INS), reply(1, 2, NAT));
        Collections.sort(want);
        assertEquals(want, got);
    }

    @Test
    public void checkCacheAnswersWhetherThePlayerHasAUnit() {
        js(2, "checkCache", "unlock");
        // Before initSDK nothing is cached, so the answer has code 0; after initSDK it has code 1.
        assertEquals(reply(0, 2, ""), last());
        js(1, "initSDK", "");
        js(3, "checkCache", "unlock");
        assertEquals(reply(1, 3, ""), last());
    }

    @Test
    public void showAdPlaysCachedUnitsInOrderThenReportsNoCache() {
        js(1, "initSDK", "");
        js(3, "showAD", "unlock");
        assertEquals(reply(1, 3, RV), last());
        // Showing the ad sets the not-touchable flag on the game window, and AppActivity's resume
        // clears it again.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        js(4, "showAD", "unlock");
        assertEquals(reply(1, 4, INS), last());
        js(5, "showAD", "unlock");
        // With both cached units spent, the third show replies with ERR_CODE_2 and shows the same
        // text as a toast.
        assertEquals(reply(0, 5, UnitPlayer.ERR_CODE_2), last());
        assertEquals(UnitPlayer.ERR_CODE_2, ShadowToast.getTextOfLatestToast());
        // the no-cache reply reloaded the player's units
        js(6, "checkCache", "unlock");
        assertEquals(reply(1, 6, ""), last());
        // A form that names no known player gets ERR_CODE_4.
        js(7, "showAD", "nobody");
        assertEquals(reply(0, 7, UnitPlayer.ERR_CODE_4), last());
    }

    @Test
    public void nativeAdScreenShowsTheAdAndClosesBackToTheGame() {
        js(1, "initSDK", "");
        js(8, "showAD", "ins");
        // showAD with ins starts UnitNativeActivity, and launchNext builds it from that intent.
        UnitNativeActivity screen = launchNext(activity, UnitNativeActivity.class);
        idle();
        assertEquals(1, screen.getLayout().getChildCount());
        View close = screen.findViewById(R.id.native_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // The close button stays invisible for the first 5000 ms of looper time; idleFor moves
        // past that point.
        idleFor(5000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle();
        // Closing starts AppActivity again, and the reply to tag 8 names the NAT unit.
        assertEquals(AppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(reply(1, 8, NAT), last());
    }

    @Test
    public void eventIsLoggedToAnalyticsAndAnswered() {
        js(5, "event", "level_up|3");
        // The form level_up|3 splits at the pipe into the event name and p1. The reply still has
        // code 0.
        assertEquals("level_up Bundle[{p1=3}]", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
        assertEquals(reply(0, 5, ""), last());
    }

    @Test
    public void bizNativeStatics() {
        // An id already stored under GAID in chest is returned immediately.
        activity.getSharedPreferences("chest", Context.MODE_PRIVATE).edit().putString("GAID", "gaid-7").commit();
        assertEquals("gaid-7", BizNative.getGaid("x"));
        // showToast and showURL return false, and their effects appear only after idle: first the
        // toast, then the view intent.
        assertFalse(BizNative.showToast("hello"));
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertFalse(BizNative.showURL("https://example.com/a"));
        idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
        assertEquals(1, BizNative.versionCode("x"));
        assertTrue(BizNative.initListener("") && BizNative.isThirdParty("") && BizNative.isNetwork("x"));
        assertFalse(BizNative.hasInter("") || BizNative.hasRewardedVideo(""));
        // With no active network, isNetwork returns false and shows a WARN alert whose negative
        // button finishes the activity.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(BizNative.isNetwork("x"));
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WARN", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
