/*
 * Tests the rules beneath the script's calls by working on the singletons directly. It covers a
 * UnitLoader that walks its unit ids and retries a failed round later, the replies UnitPlayerCache
 * gives when ads close early, and how malformed calls and event forms are read. BizMoPub's
 * callbacks are called by hand to supply the load and close results.
 */
package org.cocos2dx.javascript.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The rules under the script's calls: loader rounds, the players' replies, the script call's forms. */
public class AdRulesTest extends AppTestBase {
    @Test
    public void loaderTriesNextUnitOnFailureAndRetriesAFailedRoundAfter10s() {
        // No initSDK: the SDK has no rewarded listener, so only the test reports load results.
        UnitLoaderCache c = UnitLoaderCache.shared();
        // Two ids under one kind give a single loader that tries RV_A first and then RV_B.
        c.pushUnit("rewarded_video", "RV_A");
        c.pushUnit("rewarded_video", "RV_B");
        UnitLoader loader = c.popUnitLoader("rewarded_video");
        loader.load(7);
        BizMoPub m = BizMoPub.getInstance();
        m.onRewardedVideoLoadFailure("RV_A", MoPubErrorCode.NO_FILL);
        // After RV_A fails, the loader has moved on and RV_B's unit object is loading.
        assertTrue(UnitObjectQueue.shared().popUnitObject("RV_B").isState(UnitObject.ST_LOADING));
        m.onRewardedVideoLoadFailure("RV_B", MoPubErrorCode.NO_FILL);
        // Both ids failed, so the round ends with ERR_CODE_2 to tag 7 and the loader stops.
        assertEquals(reply(0, 7, UnitLoader.ERR_CODE_2), last());
        assertFalse(loader.isRunning());
        // The retry falls due at 10000 ms: 9999 ms is one short, and the final 1 ms starts the
        // round again.
        idleFor(9999);
        assertFalse(loader.isRunning());
        idleFor(1);
        assertTrue(loader.isRunning());
        m.onRewardedVideoLoadSuccess("RV_A");
        // A success during the retry fills the cache but sends no new reply, so the script list
        // still holds only the first reply.
        assertTrue(loader.isCache());
        assertEquals(1, scripts().size());
        // a banner id has no unit object: the round goes past it and ends
        c.pushUnit("banner", "BN_A");
        c.popUnitLoader("banner").load(8);
        // The round passes BN_A without loading it and ends with ERR_CODE_2 to tag 8.
        assertEquals(reply(0, 8, UnitLoader.ERR_CODE_2), last());
        assertFalse(c.popUnitLoader("banner").isRunning());
    }

    @Test
    public void playerAnswersZeroForACloseWithoutCompletionOrShow() {
        call("{\"Tag\":1,\"Func\":\"initSDK\"}");
        BizMoPub m = BizMoPub.getInstance();
        // The first play uses the rewarded unit. Closing it before completion answers tag 9 with
        // code 0 and that unit's id.
        UnitPlayerCache.shared().play("unlock", 9);
        m.onRewardedVideoClosed("YOUR_AD_UNIT_ID_1");
        idle();
        assertEquals(reply(0, 9, "YOUR_AD_UNIT_ID_1"), last());
        // the rewarded unit is spent, so the interstitial plays; it closes before it was shown
        UnitPlayerCache.shared().play("unlock", 10);
        // A dismiss of the interstitial before any show answers tag 10 with code 0 and ERR_CODE_3.
        m.onInterstitialDismissed(new MoPubInterstitial(activity, "YOUR_AD_UNIT_ID_2"));
        idle();
        assertEquals(Arrays.asList(reply(1, 1, " "), reply(0, 9, "YOUR_AD_UNIT_ID_1"),
                reply(0, 10, UnitPlayer.ERR_CODE_3)), scripts());
    }

    @Test
    public void badCallsGetNoReplyAndEventFormsAreRead() {
        // Broken JSON, a call with no Tag and an unknown Func each get no reply. Event forms with
        // one part or only pipes get a reply with code 0.
        call("{Tag:");
        call("{\"Func\":\"event\",\"Form\":\"a\"}");
        call("{\"Tag\":1,\"Func\":\"nope\"}");
        call("{\"Tag\":2,\"Func\":\"event\",\"Form\":\"solo\"}");
        call("{\"Tag\":3,\"Func\":\"event\",\"Form\":\"||\"}");
        assertEquals(Arrays.asList(reply(0, 2, ""), reply(0, 3, "")), scripts());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(1, events.size());
        // Only solo is logged, with a null second part; the form made only of pipes logs nothing.
        assertEquals("solo null", events.get(0).msg);
    }
}
