/*
 * Base for one ad unit of a given type. It holds the unit id, its activity, a bit set of states
 * and the cache flag that UnitLoader uses to mark the unit that last loaded. Subclasses start
 * loading in load() and call super.load() so loaded() can log the elapsed milliseconds. They also
 * supply show, showed and adUnitType.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

public abstract class UnitObject
{
    public static final String BANNER = "banner";
    public static final String REWARDED_VIDEO = "rewarded_video";
    public static final String INTERSTITIAL = "interstitial";
    public static final String NATIVE = "native";

    /**
     * States are bit flags, so they combine: adding ST_LOADING and ST_SHOW gives 0x05, and
     * isState(ST_LOADED) then computes 0x05 & 0x02 = 0, which is false.
     */
    public static final int ST_NONE = 0x0;
    public static final int ST_LOADING = 0x01;
    public static final int ST_LOADED = 0x01 << 1;
    public static final int ST_SHOW =  0x01 << 2;
    public static final int ST_ERROR = 0x01 << 3;
    public static final int ST_COMPLETED = 0x01 << 4;
    public static final int ST_CLOSE = 0x1 << 5;
    public static final int ST_CLICK = 0x1 << 6;

    private int mState = 0;
    private long mLoadingTimes = 0;

    private String mAdUnitId = null;
    private Activity mActivity = null;
    private boolean m_isCache = false;

    public UnitObject(@NonNull Activity activity, @NonNull String adUnitId)
    {
        setAdUnitId(adUnitId);
        setActivity(activity);
    }

    /**
     * With several bits in st, returns true if any one of them is set.
     */
    public boolean isState(int st)
    {
        return (mState & st) != 0;
    }

    public void addState(int st)
    {
        mState |= st;
    }

    public void delState(int st)
    {
        mState &= ~st;
    }

    public void resetState()
    {
        mState = 0;
    }

    public Activity getActivity()
    {
        return mActivity;
    }

    public String getAdUnitId()
    {
        return mAdUnitId;
    }

    public boolean isCache()
    {
        return m_isCache;
    }

    /**
     * Stamps the start time that loaded() subtracts.
     */
    public void load()
    {
        mLoadingTimes = System.currentTimeMillis();
    }

    public void loaded()
    {
        int delta = (int) (System.currentTimeMillis() - mLoadingTimes);

        Utils.w(getAdUnitId() + "|" + adUnitType() + "|" + delta);
    }

    public void setActivity(Activity activity)
    {
        mActivity = activity;
    }

    public void setAdUnitId(String adUnitId)
    {
        mAdUnitId = adUnitId;
    }

    public void setCache(boolean isCache)
    {
        m_isCache = isCache;
    }

    public abstract void show();

    public abstract void showed();

    public abstract String adUnitType();
}
