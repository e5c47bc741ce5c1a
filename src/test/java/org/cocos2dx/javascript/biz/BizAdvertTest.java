/*
 * Drives the BizMoPub singleton through its group calls (cache, load and show), each with a
 * request id, and checks the reply each call produces. The MoPub stubs fill every load by posting
 * to the main looper, so any answer that depends on a filled unit is checked only after idle(). It
 * also covers a rewarded video that closes without completing, an interstitial unit whose load
 * fails, and a load queue that runs one group at a time.
 */
package org.cocos2dx.javascript.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.Arrays;

import org.cocos2dx.javascript.AppTestBase;
import org.junit.Test;

/** BizMoPub's group API over the vectors, and its load queue. */
public class BizAdvertTest extends AppTestBase {
    /**
     * The rewarded unit named in the rv group's replies, also used to look up its vector.
     */
    private static final String RV1 = "YOUR_RV_AD_UNIT_ID_1";

    @Test
    public void groupApiLoadsCachesAndShows() {
        BizMoPub m = BizMoPub.getInstance();
        m.cacheBizAdvert("unlock", 11);
        // Nothing has filled yet, so the cache check answers 0 with an empty message.
        assertEquals(reply(0, 11, ""), last());
        m.loadBizAdvert("rv", 12);
        idle();
        assertEquals(reply(1, 12, RV1), last());
        m.cacheBizAdvert("unlock", 13);
        // RV1 has filled and the unlock group holds it, so the same check now answers 1.
        assertEquals(reply(1, 13, ""), last());
        m.showBizAdvert("unlock", 14);
        idle();
        assertEquals(reply(1, 14, RV1), last());
        m.showBizAdvert("nothing", 15);
        // A group with no filled unit answers 0 at once, with a reason in place of a unit id.
        assertEquals(reply(0, 15, "has no unit cache"), last());
    }

    @Test
    public void rewardedClosedBeforeCompletionAnswersZeroOnce() {
        BizMoPub m = BizMoPub.getInstance();
        m.loadBizAdvert("rv", -1);
        idle();
        m.showBizAdvert("double", 20);
        // The close arrives with no completion before it, so the show answers 0, and only once.
        m.onRewardedVideoClosed(RV1);
        idle();
        assertEquals(Arrays.asList(reply(0, 20, RV1)), scripts());
    }

    @Test
    public void failedUnitIsNotCachedAndTheLoadAnswersWithTheFirstThatFilled() {
        BizMoPub m = BizMoPub.getInstance();
        m.loadBizAdvert("ins", 30);
        // The failure is sent by hand because the stub never fails; the load answers with ID_2,
        // which filled.
        m.onInterstitialFailed(new MoPubInterstitial(activity, "YOUR_INS_AD_UNIT_ID_1"), MoPubErrorCode.NO_FILL);
        idle();
        assertEquals(Arrays.asList(reply(1, 30, "YOUR_INS_AD_UNIT_ID_2")), scripts());
        assertFalse(m.getBizAdvertVector("YOUR_INS_AD_UNIT_ID_1").isCacheUnit("YOUR_INS_AD_UNIT_ID_1"));
    }

    @Test
    public void queueRunsOneGroupAtATimeWithoutRepeats() {
        BizMoPub m = BizMoPub.getInstance();
        m.addLoadTask("rv");
        // The repeated rv task adds nothing to the queue.
        m.addLoadTask("rv");
        // nothing cached: the show answers 0 and queues the groups of its units
        m.showBizAdvert("unlock", 40);
        // rv runs; ins waits for it
        assertEquals(Arrays.asList("ins"), m.mLoadingQueue);
        // The rv load has only started, because its fill is posted.
        assertFalse(m.getBizAdvertVector(RV1).isCacheUnit(RV1));
        idle();
        assertEquals(Arrays.asList(reply(0, 40, "has no unit cache")), scripts());
        // After rv filled, ins ran, and the queue is now empty.
        assertEquals(Arrays.asList(), m.mLoadingQueue);
        assertTrue(m.getBizAdvertVector(RV1).isCacheUnit(RV1));
        assertTrue(m.getBizAdvertVector("YOUR_INS_AD_UNIT_ID_3").isCacheUnit("YOUR_INS_AD_UNIT_ID_3"));
    }
}
