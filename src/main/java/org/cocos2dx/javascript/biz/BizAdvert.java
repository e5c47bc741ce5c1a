package org.cocos2dx.javascript.biz;

import android.app.Activity;

import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;

/**
 * One unit of a BizAdvertVector: its id, its kind ("rv" or "ins"), whether it is loading or
 * cached, and the show-state bits of its current show. BizMoPub is the listener of every load.
 */
public class BizAdvert {
    private final String mAdUnitId;
    private final String mKind;
    private boolean mCached = false;
    private boolean mLoading = false;
    private int mShowState = 0;
    // "ins" only: a new instance per load, like UnitInterstitial.
    private MoPubInterstitial mInterstitial = null;

    public BizAdvert(String adUnitId, String kind) {
        mAdUnitId = adUnitId;
        mKind = kind;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public boolean isCached() {
        return mCached;
    }

    public void setCached(boolean cached) {
        mCached = cached;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void addShowState(int state) {
        mShowState |= state;
    }

    /**
     * True if any bit of state is set, as UnitObject.isState.
     */
    public boolean checkShowState(int state) {
        return (mShowState & state) != 0;
    }

    public void clearShowState() {
        mShowState = 0;
    }

    public void load(Activity activity) {
        mLoading = true;
        if ("ins".equals(mKind)) {
            if (mInterstitial != null) mInterstitial.destroy();
            mInterstitial = new MoPubInterstitial(activity, mAdUnitId);
            mInterstitial.setInterstitialAdListener(BizMoPub.getInstance());
            mInterstitial.load();
        } else {
            MoPubRewardedVideos.setRewardedVideoListener(BizMoPub.getInstance());
            MoPubRewardedVideos.loadRewardedVideo(mAdUnitId);
        }
    }

    /**
     * False when the SDK holds nothing to show for this unit.
     */
    public boolean show() {
        if ("ins".equals(mKind)) {
            return mInterstitial != null && mInterstitial.show();
        }
        if (!MoPubRewardedVideos.hasRewardedVideo(mAdUnitId)) return false;
        MoPubRewardedVideos.showRewardedVideo(mAdUnitId);
        return true;
    }
}
