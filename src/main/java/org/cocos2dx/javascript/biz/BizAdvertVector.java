package org.cocos2dx.javascript.biz;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One group of units ("rv" or "ins") for BizMoPub's group API. A load tries every unit that is
 * not cached and ends when each has reported; a show takes the first cached unit. Results of
 * other vectors' units are ignored.
 */
public class BizAdvertVector {
    private final Activity mActivity;
    private final String mAdUnitId;
    private final List<BizAdvert> mVector = Collections.synchronizedList(new ArrayList<BizAdvert>());

    // Script tags answered when the load or the show ends; -1 means none, as in UnitLoader.
    private int mLoadTAG = -1;
    private int mShowTAG = -1;

    public BizAdvertVector(Activity activity, String id) {
        mActivity = activity;
        mAdUnitId = id;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public List<BizAdvert> getVector() {
        return mVector;
    }

    public void addBizUnit(String unitId, String kind) {
        if (unitId != null && getBizUnit(unitId) == null) mVector.add(new BizAdvert(unitId, kind));
    }

    public BizAdvert getBizUnit(String unitId) {
        for (int i = 0; i < mVector.size(); i++) {
            if (mVector.get(i).getAdUnitId().equals(unitId)) return mVector.get(i);
        }
        return null;
    }

    public boolean isCacheUnit(String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        return unit != null && unit.isCached();
    }

    private boolean isLoading() {
        for (int i = 0; i < mVector.size(); i++) {
            if (mVector.get(i).isLoading()) return true;
        }
        return false;
    }

    /**
     * A call while a load runs is answered with UnitLoader.ERR_CODE_1 and starts nothing. With
     * every unit already cached the load ends at once.
     */
    public void loadAD(int tag) {
        if (isLoading()) {
            if (tag != -1) BizNative.native_java_javascript(0, tag, UnitLoader.ERR_CODE_1);
            return;
        }
        mLoadTAG = tag;
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvert unit = mVector.get(i);
            if (!unit.isCached()) unit.load(mActivity);
        }
        if (!isLoading()) loadEnded();
    }

    public void loadCompleted(boolean result, String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        if (unit == null || !unit.isLoading()) return;
        unit.setLoading(false);
        unit.setCached(result);
        Utils.w(unitId + "|" + mAdUnitId + " loaded: " + result);
        if (!isLoading()) loadEnded();
    }

    /**
     * Answers the load's tag with the first cached unit (1) or ERR_CODE_2 (0), then lets BizMoPub
     * start its next queued group.
     */
    private void loadEnded() {
        if (mLoadTAG != -1) {
            String cached = null;
            for (int i = 0; i < mVector.size() && cached == null; i++) {
                if (mVector.get(i).isCached()) cached = mVector.get(i).getAdUnitId();
            }
            if (cached != null) BizNative.native_java_javascript(1, mLoadTAG, cached);
            else BizNative.native_java_javascript(0, mLoadTAG, UnitLoader.ERR_CODE_2);
            mLoadTAG = -1;
        }
        BizMoPub.getInstance().clearTask();
        BizMoPub.getInstance().handleQueue();
    }

    /**
     * A unit leaves the cache when its show starts: it is spent whatever the outcome. If the SDK
     * holds none of the cached units, the callback gets UnitPlayer.ERR_CODE_2.
     */
    public void showAD(int callback) {
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvert unit = mVector.get(i);
            if (!unit.isCached()) continue;
            unit.setCached(false);
            unit.clearShowState();
            if (unit.show()) {
                mShowTAG = callback;
                Utils.w(unit.getAdUnitId() + "|" + mAdUnitId + " show");
                return;
            }
        }
        BizNative.native_java_javascript(0, callback, UnitPlayer.ERR_CODE_2);
    }

    public void showCompleted(boolean result, String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        if (unit == null) return;
        unit.setCached(false);
        if (mShowTAG != -1) {
            BizNative.native_java_javascript(result ? 1 : 0, mShowTAG, unitId);
            mShowTAG = -1;
        }
    }

    public void showClosed(String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        if (unit != null) unit.clearShowState();
    }

    public void addShowState(int state, String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        if (unit != null) unit.addShowState(state);
    }

    public boolean checkShowState(int state, String unitId) {
        BizAdvert unit = getBizUnit(unitId);
        return unit != null && unit.checkShowState(state);
    }
}
