/*
 * A named group of ad unit ids, kept in priority order, that is shown as one placement. play shows
 * the first unit that UnitObjectQueue reports as cached. If none is cached, it replies with an
 * error and starts loaders for the ad types it saw. While an ad shows, the player is registered as
 * UnitPlayerCache's current player. playCompleted then replies under the saved show tag, resets
 * that tag and schedules a reload.
 */
package org.cocos2dx.javascript.biz;

import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class UnitPlayer {
    /**
     * These strings are sent to script as the message of code-0 replies and shown as toasts.
     */
    public static final String ERR_CODE_1 = "PresentationLogic unsuccessful";
    public static final String ERR_CODE_2 = "has no unit cache";
    public static final String ERR_CODE_3 = "illegal operation";
    public static final String ERR_CODE_4 = "name is error";

    private PresentationLogic m_logic = PresentationLogic.NONE;
    /**
     * -1 means no show request is pending; playCompleted replies to script only while a real tag
     * is stored.
     */
    private int mShowTAG = -1;
    /**
     * Insertion order is priority order: play and isCache check ids from first to last.
     */
    private List<String> mUnitArray = Collections.synchronizedList(new ArrayList<String>());
    private String mPlayerName = null;

    enum PresentationLogic {
        NONE, // 播放：没有任何条件
        CACHE  // 播放：缓存成功
    }

    public boolean contains(String unitID) {
        if (unitID == null) return false;
        return mUnitArray.contains(unitID);
    }

    public String getPlayerName() {
        return mPlayerName;
    }

    public int getShowTAG() {
        return mShowTAG;
    }

    /**
     * Returns true as soon as any id's queued UnitObject reports cached; ids with no object are
     * skipped.
     */
    public boolean isCache() {
        for (int i = 0; i < mUnitArray.size(); i++) {
            String aid = mUnitArray.get(i);
            UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(aid);
            if (unitObject != null) {
                if (unitObject.isCache()) return true;
            }
        }
        return false;
    }

    /**
     * CACHE needs caches() above 1, so a single cached loader (caches() == 1) still fails.
     */
    public boolean isValid() {
        switch (m_logic) {
            case NONE:
                return true;
            case CACHE:
                if (UnitLoaderCache.shared().caches() > 1) return true;
                return false;

            default:
                return false;
        }
    }

    public void play(int initTAG) {
        // The tag is stored before the validity check so that even the failure reply reaches the
        // right caller.
        setShowTAG(initTAG);
        if (this.isValid() == false) {
            Utils.logToast(AppActivity.app, ERR_CODE_1);
            BizNative.native_java_javascript(0, getShowTAG(), ERR_CODE_1);
            return;
        }
        // Used as a set of ad types: two uncached units of the same type lead to only one work
        // call.
        Map<String, Integer> mapRunUnitLoader = new HashMap<>();
        // 有缓存
        boolean hasCache = false;
        for (int i = 0; i < mUnitArray.size(); i++) {
            String aid = mUnitArray.get(i);
            UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(aid);
            if (unitObject != null) {
                if (unitObject.isCache()) {
                    // 播放
                    hasCache = true;
                    // 播放期间屏蔽触摸
                    AppActivity.app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // Registered before show() so that CloseClickListener can find this player and
                    // end the show.
                    UnitPlayerCache.shared().setCurrentPlayer(this);
                    unitObject.show();
                    // Only the first cached unit in priority order is shown.
                    break;
                } else {
                    // 准备加载
                    mapRunUnitLoader.put(unitObject.adUnitType(), 1);
                }
            }
        }
        // Ids with no UnitObject add no type, so if none exist the error is sent and no loader
        // starts.
        if (!hasCache) {
            Utils.logToast(AppActivity.app, ERR_CODE_2);
            BizNative.native_java_javascript(0, getShowTAG(), ERR_CODE_2);
            // 无缓存
            for (String aliasAdUnitType : mapRunUnitLoader.keySet()/*adUnitTypes*/) {
                UnitLoaderCache.shared().work(aliasAdUnitType);
            }
        }
    }

    /**
     * With isClicked, code 1 with the id is sent only when the unit is in ST_SHOW, otherwise code
     * 0 with ERR_CODE_3. Without isClicked, code 0 with the id.
     */
    public void playCompleted(boolean isClicked/* 点击 */, String adUnitID) {
        Utils.w(mPlayerName + " playCompleted!");

        // Cleared first, so later close clicks for this show do not reach this player again.
        UnitPlayerCache.shared().setCurrentPlayer(null);

        UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(adUnitID);
        if (unitObject != null) {
            // Because the tag is reset to -1 below, a second completion for the same show sends
            // nothing.
            if (getShowTAG() != -1) {
                if (isClicked) {
                    if (unitObject.isState(UnitObject.ST_SHOW)) {
                        BizNative.native_java_javascript(1, getShowTAG(), adUnitID);
                    } else {
                        BizNative.native_java_javascript(0, getShowTAG(), ERR_CODE_3);
                    }
                } else {
                    BizNative.native_java_javascript(0, getShowTAG(), adUnitID);
                }
            }
            unitObject.showed();
            unitObject.resetState();
            // 重置
            setShowTAG(-1);
            // 下次执行开始请求
            Utils.w(unitObject.getAdUnitId() + "=>播放完等待开始加载！");
            String aliasAdUnitType = unitObject.adUnitType();
            // The type's loader is restarted after a delay of 1000, through
            // UnitLoaderCache.delayWork.
            UnitLoaderCache.shared().delayWork(aliasAdUnitType, 1000);

        }
    }

    public void pushUnit(String unitID) {
        if (unitID == null) return;
        // Repeated ids are ignored, so priority is set by the first push.
        if (!mUnitArray.contains(unitID)) mUnitArray.add(unitID);
    }

    public void setPlayerName(String playerName) {
        mPlayerName = playerName;
    }

    public void setShowTAG(int TAG) {
        mShowTAG = TAG;
    }

    UnitPlayer(PresentationLogic logic, String _playerName) {
        m_logic = logic;
        setPlayerName(_playerName);
    }


}
