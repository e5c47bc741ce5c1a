/*
 * Drives MoPub rewarded and interstitial ads for a Cocos2d-x game and reports each outcome to
 * JavaScript through BizNative. A lazily created singleton fills two tables in initBizMoPub:
 * mVector, which holds one BizAdvertVector per ad format, and mADS, which maps placement names to
 * ordered unit lists. showBizAdvert and cacheBizAdvert walk a placement's list to find a cached
 * unit. When none is cached, vector ids go into mLoadingQueue, which loads one at a time until
 * clearTask frees the slot. MoPub callbacks update the UnitObject state for the unit, notify the
 * current UnitPlayer and fan results out to every vector.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubConversionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class BizMoPub implements SDKInterface, MoPubInterstitial.InterstitialAdListener,
        MoPubRewardedVideoListener, SdkInitializationListener {

    /**
     * Holds the JavaScript callback tag passed to init; it stays -1 until init runs and is echoed
     * back in onInitializationFinished.
     */
    private int mInitTAG = -1;
    private String mInitSource = null;


    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static BizMoPub mInstace;

    public BizMoPub() {
        Log.e("BizWrapper", "BizMoPub");
        MoPub.setLocationAwareness(MoPub.LocationAwareness.TRUNCATED);
        // MoPub keeps four decimal digits of location under TRUNCATED awareness.
        MoPub.setLocationPrecision(4);
    }

    /**
     * Creation and table setup happen together, so any caller after the first sees mVector and
     * mADS already filled.
     */
    public static BizMoPub getInstance() {
        if (mInstace == null) {
            mInstace = new BizMoPub();
            mInstace.initBizMoPub();
        }

        return mInstace;
    }

    /**
     * Pending vector ids waiting to load, in arrival order; the id being loaded is held in
     * mRunningGroup instead.
     */
    List<String> mLoadingQueue = Collections.synchronizedList(new ArrayList<String>());
    private String mRunningGroup = null;


    /**
     * Allows one load at a time. With queue [a, b] and nothing running, a is removed and loaded.
     * Later calls only log until clearTask resets mRunningGroup, and the next call then starts b.
     */
    private void _LoadTask() {
        Log.w("BizWrapper","queue: "+mLoadingQueue.toString());
        if(mRunningGroup == null) {
            if(mLoadingQueue.size() > 0) {
                mRunningGroup = mLoadingQueue.remove(0);
                Log.w("BizWrapper","start load: "+mRunningGroup);
                // -1 is the loadingState passed for every queued load.
                loadBizAdvert(mRunningGroup,-1);
            }
        }else {
            Log.w("BizWrapper","current loading: "+mRunningGroup);
        }
    }

    // first unit id of the first vector, or null
    private String _initUnit() {
        // Depends on the order in initBizMoPub, where the rv vector is added first.
        if (mVector.size() > 0) {
            BizAdvertVector tensor = mVector.get(0);
            if (tensor.getVector().size() > 0) {
                return tensor.getVector().get(0).getAdUnitId();
            }
        }
        return null;
    }

    public void handleQueue() {
        _LoadTask();
    }

    /**
     * Only pending entries are compared, so a group that is currently loading can be queued again;
     * this call does not start a load.
     */
    public void addLoadTask(String group) {
        if(group==null)return;
        boolean bExit = false;
        for (int i=0;i<mLoadingQueue.size();++i) {
            if(group.equals(mLoadingQueue.get(i))) {
                bExit = true;
                break;
            }
        }

        if(!bExit) {
            mLoadingQueue.add(group);
            Log.w("BizWrapper",group+" enter queue!!");
        }
        else  {
            Log.w("BizWrapper",group+" is in queue!!");
        }
    }
    public void addLoadTaskAndStart(String group) {
        if(group == null)return;
        addLoadTask(group);
        _LoadTask();
    }

    /**
     * Frees the single load slot, so the next _LoadTask call can take the head of the queue.
     */
    public void clearTask() {
        mRunningGroup = null;
    }

    // Data:
    List<BizAdvertVector> mVector = Collections.synchronizedList(new ArrayList<BizAdvertVector>());
    /**
     * Placement name to unit ids in priority order; it is filled once in initBizMoPub, and an
     * unknown name yields null.
     */
    HashMap<String, ArrayList<String>> mADS = new HashMap<>();

    /**
     * Linear scan that returns the first vector's unit matching unitID, or null when no vector
     * owns it.
     */
    public BizAdvert findBizAdvert(String unitID) {
        for(int i=0;i<mVector.size();++i) {
            BizAdvert unit = mVector.get(i).getBizUnit(unitID);
            if(unit!=null) return unit;
        }
        return null;
    }
    /**
     * Same scan as findBizAdvert, but returns the owning vector; the show and cache checks use it
     * to ask that vector about the unit.
     */
    public BizAdvertVector getBizAdvertVector(String unitID) {
        for(int i=0;i<mVector.size();++i) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor.getBizUnit(unitID) != null) return tensor;
        }
        return null;
    }

    // SDKInterface
    @Override
    public void onCreate(Activity activity) {
        MoPub.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        MoPub.onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        MoPub.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        MoPub.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        MoPub.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        MoPub.onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        MoPub.onRestart(activity);
    }

    @Override
    public void onBackPressed(Activity activity) {
        MoPub.onBackPressed(activity);
    }

    public int getInitTAG() {
        return mInitTAG;
    }

    public void setInitTAG(int mInitTAG) {
        this.mInitTAG = mInitTAG;
    }

    public void setInitSource(String mInitSource) {
        this.mInitSource = mInitSource;
    }

    public String getInitSource() {
        return mInitSource;
    }

    /**
     * Single-argument form that uses the built-in source id and then runs the full init.
     */
    public void init(int tag) {
        Log.e("BizWrapper", "init= [" + "YOUR_MOPUB_AD_UNIT_ID" + "]");
        setInitTAG(tag);
        setInitSource("YOUR_MOPUB_AD_UNIT_ID");
        init(tag, "YOUR_MOPUB_AD_UNIT_ID");
    }

    public void init(int tag, String sourceID) {
        Log.e("BizWrapper", "init= [" + sourceID + "]");
        setInitTAG(tag);
        setInitSource(sourceID);

        // The source id is read back through getInitSource, so it must be stored before the
        // builder is created.
        final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(getInitSource());
        builder.withLegitimateInterestAllowed(false);

        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        // Passing this as the listener makes MoPub call onInitializationFinished once setup is
        // done.
        MoPub.initializeSdk(AppActivity.app, builder.build(), this);
    }

    @Override
    public void onInitializationFinished() {
        Log.e("BizWrapper", "SDK initialized.");

        MoPubConversionTracker tracker = new MoPubConversionTracker(AppActivity.app);
        tracker.reportAppOpen();

        MoPubRewardedVideos.setRewardedVideoListener(this);
        // Tells JavaScript that setup succeeded, using jCall 1 and the tag saved by init.
        BizNative.native_java_javascript(1, getInitTAG(), " ");

        // init runs before work on the shared loader cache, and both run only after the rewarded
        // listener is set.
        UnitLoaderCache.shared().init();
        UnitLoaderCache.shared().work();
    }

    /**
     * Builds the rv vector and then the ins vector, with three units each. Each placement list
     * then alternates rv and ins units by index. ins lists only interstitial units. The order of
     * each list sets the priority that showBizAdvert and cacheBizAdvert follow.
     */
    public void initBizMoPub() {
        BizAdvertVector v = null;

        v = new BizAdvertVector(AppActivity.app, "rv");
        mVector.add(v);
        v.addBizUnit("YOUR_RV_AD_UNIT_ID_1", "rv");
        v.addBizUnit("YOUR_RV_AD_UNIT_ID_2", "rv");
        v.addBizUnit("YOUR_RV_AD_UNIT_ID_3", "rv");



        // iv begin
        v = new BizAdvertVector(AppActivity.app, "ins");
        mVector.add(v);
        v.addBizUnit("YOUR_INS_AD_UNIT_ID_1", "ins");
        v.addBizUnit("YOUR_INS_AD_UNIT_ID_2", "ins");
        v.addBizUnit("YOUR_INS_AD_UNIT_ID_3", "ins");



        // relation
        mADS.put("unlock", new ArrayList<String>());
        mADS.put("ins", new ArrayList<String>());
        mADS.put("double", new ArrayList<String>());
        mADS.put("lotto", new ArrayList<String>());
        mADS.put("slot", new ArrayList<String>());

        mADS.get("unlock").add("YOUR_RV_AD_UNIT_ID_1");
        mADS.get("unlock").add("YOUR_INS_AD_UNIT_ID_1");
        mADS.get("unlock").add("YOUR_RV_AD_UNIT_ID_2");
        mADS.get("unlock").add("YOUR_INS_AD_UNIT_ID_2");
        mADS.get("unlock").add("YOUR_RV_AD_UNIT_ID_3");
        mADS.get("unlock").add("YOUR_INS_AD_UNIT_ID_3");

        mADS.get("double").add("YOUR_RV_AD_UNIT_ID_1");
        mADS.get("double").add("YOUR_INS_AD_UNIT_ID_1");
        mADS.get("double").add("YOUR_RV_AD_UNIT_ID_2");
        mADS.get("double").add("YOUR_INS_AD_UNIT_ID_2");
        mADS.get("double").add("YOUR_RV_AD_UNIT_ID_3");
        mADS.get("double").add("YOUR_INS_AD_UNIT_ID_3");

        mADS.get("lotto").add("YOUR_RV_AD_UNIT_ID_1");
        mADS.get("lotto").add("YOUR_INS_AD_UNIT_ID_1");
        mADS.get("lotto").add("YOUR_RV_AD_UNIT_ID_2");
        mADS.get("lotto").add("YOUR_INS_AD_UNIT_ID_2");
        mADS.get("lotto").add("YOUR_RV_AD_UNIT_ID_3");
        mADS.get("lotto").add("YOUR_INS_AD_UNIT_ID_3");

        mADS.get("slot").add("YOUR_RV_AD_UNIT_ID_1");
        mADS.get("slot").add("YOUR_INS_AD_UNIT_ID_1");
        mADS.get("slot").add("YOUR_RV_AD_UNIT_ID_2");
        mADS.get("slot").add("YOUR_INS_AD_UNIT_ID_2");
        mADS.get("slot").add("YOUR_RV_AD_UNIT_ID_3");
        mADS.get("slot").add("YOUR_INS_AD_UNIT_ID_3");

        mADS.get("ins").add("YOUR_INS_AD_UNIT_ID_1");
        mADS.get("ins").add("YOUR_INS_AD_UNIT_ID_2");
        mADS.get("ins").add("YOUR_INS_AD_UNIT_ID_3");
    }

    /**
     * True once any vector reports state 8 for the unit; that is the value
     * onRewardedVideoCompleted pushes through pushShowState.
     */
    public boolean isCompleted(String unitID) {
        boolean result = false;
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor == null)continue;
            if(result || tensor.checkShowState(8, unitID)) {
                result = true;
            }
        }
        return  result;
    }

    /**
     * Broadcasts to every non-null vector; BizAdvertVector decides what the unitID means to it.
     */
    public void pushShowState(int state, String unitID) {
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor == null)continue;
            tensor.addShowState(state,unitID);
        }
    }

    /**
     * Reports 1 to the callback if any unit in the placement is cached by its vector. An unknown
     * placement or an empty list reports 0.
     */
    public void cacheBizAdvert(String group, int callback) {
        boolean result = false;
        ArrayList<String> units = mADS.get(group);
        if(units != null) {
            for (int i = 0; i < units.size(); ++i) {
                String unitID = units.get(i);
                BizAdvertVector tensor = getBizAdvertVector(unitID);
                if(tensor!=null && tensor.isCacheUnit(unitID)) {
                    result = true;
                    break;
                }
            }
        }
        if(result) {
            BizNative.native_java_javascript(1,callback,"");
        } else {
            BizNative.native_java_javascript(0,callback,"");
        }

    }

    /**
     * Shows the first cached unit in the placement's order. For "ins", if only unit 2 is cached,
     * units 1 and 3 are skipped and unit 2 is shown.
     */
    public void showBizAdvert(String group, int callback) {
        boolean result = false;
        ArrayList<String> units = mADS.get(group);
        HashMap<String, Integer> load = new HashMap<>();//去重：加载队列

        if (units != null) {
            for (int i = 0; i < units.size(); ++i) {
                String unitID = units.get(i);
                BizAdvertVector tensor = getBizAdvertVector(unitID);
                if(tensor == null)continue;

                // Keys are vector ids, so for "unlock" six units collapse to the two ids of the rv
                // and ins vectors.
                load.put(tensor.getAdUnitId(), 1);
                if (tensor.isCacheUnit(unitID)) {
                    // Blocks touches on the game window before the ad starts.
                    AppActivity.app.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    tensor.showAD(callback);
                    Log.w("BizWrapper",group+"show starting!");
                    result = true;
                    // Returns straight away after one show, so the fallback below runs only when
                    // nothing was cached.
                    return;
                }
            }
        }

        if (!result) {
            Log.e("BizWrapper",group+"has no unit cache!!");
            // Reports failure with jCall 0 first, then queues a reload of each vector seen.
            BizNative.native_java_javascript(0, callback, "has no unit cache");
            Iterator<String> unitIterator = load.keySet().iterator();
            while (unitIterator.hasNext()) {
                String unitID = unitIterator.next();
                BizMoPub.getInstance().addLoadTaskAndStart(unitID);
            }
        }
    }

    public void loadBizAdvert(String group, int loadingState) {
        //group 是unitid, 通过unitid找到对应广告管理类再执行加载
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            // Compares the vector's own id rather than a unit id. Only the first match loads, and
            // an id with no match does nothing.
            if (tensor.getAdUnitId().equals(group)) {
                tensor.loadAD(loadingState);
                break;
            }
        }
    }

    /**
     * showCompleted, loadCompleted and showClosed all send the unit's event to every non-null
     * vector.
     */
    public void showCompleted(boolean result, String unitID) {
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor== null)continue;
            tensor.showCompleted(result, unitID);
        }
    }

    public void loadCompleted(boolean result, String unitID) {
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor == null)continue;
            tensor.loadCompleted(result, unitID);
        }
    }

    public void showClosed(String unitID) {
        for (int i = 0; i < mVector.size(); i++) {
            BizAdvertVector tensor = mVector.get(i);
            if(tensor == null)continue;
            tensor.showClosed(unitID);
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.e("BizWrapper", "onInterstitialLoaded：" + interstitial.getAdUnitId());

        // 流水打点:插屏流水埋点
        String eventName = "I_" + interstitial.getAdUnitId() + "_fill";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);
        UnitLoaderCache.shared().onLoadSuccess(interstitial.getAdUnitId(), "interstitial");
        // Runs after the loader cache is told about the success.
        loadCompleted(true, interstitial.getAdUnitId());
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.e("BizWrapper", "onInterstitialFailed：" + interstitial.getAdUnitId());
        Log.e("BizWrapper", "onInterstitialFailed：" + errorCode);
        // ST_ERROR is added before branching. If both ST_LOADING and ST_SHOW are set, the loading
        // branch wins and no player is told.
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(interstitial.getAdUnitId());
        if (obj != null) {
            obj.addState(UnitObject.ST_ERROR);
            if (obj.isState(UnitObject.ST_LOADING)) {
                Log.e("BizWrapper", "onInterstitialFailed：ST_LOADING");
                // 流水
                String eventName = "I_" + interstitial.getAdUnitId() + "_nof";
                TrackManager.getInstance().trackFirebaseLog(eventName, null);

                UnitLoaderCache.shared().onLoadUnSuccess(interstitial.getAdUnitId(), "interstitial");
            } else if (obj.isState(UnitObject.ST_SHOW)) {
                Log.e("BizWrapper", "onInterstitialFailed：ST_SHOW I");
                UnitPlayer p = UnitPlayerCache.shared().getCurrentPlayer();
                if (p != null) {
                    if (p.contains(interstitial.getAdUnitId())) {
                        p.playCompleted(false, ""+errorCode);
                    }
                } else {
                    Log.e("BizWrapper", "onInterstitialFailed：ST_SHOW II");
                }
            }
        }
        // Runs whether or not a UnitObject was found and whichever branch ran.
        loadCompleted(false, interstitial.getAdUnitId());
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        Log.e("BizWrapper", "onInterstitialShown：" + interstitial.getAdUnitId());
        // 流水打点:插屏展示
        String eventName = "I_" + interstitial.getAdUnitId() + "_shed";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);

        // Every callback gets the unit's UnitObject from popUnitObject; when it returns null, only
        // the logging and vector updates happen.
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(interstitial.getAdUnitId());
        if (obj != null) {
            obj.addState(UnitObject.ST_SHOW);
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        Log.e("BizWrapper", "onInterstitialClicked：" + interstitial.getAdUnitId());
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(interstitial.getAdUnitId());
        if (obj != null) {
            obj.addState(UnitObject.ST_CLICK);
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        Log.e("BizWrapper", "onInterstitialDismissed");
        // 流水打点:广告关闭
        String eventName = "I_" + interstitial.getAdUnitId() + "_clo";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(interstitial.getAdUnitId());
        if (obj != null) {
            obj.addState(UnitObject.ST_CLOSE);

            // close
            String unitId = interstitial.getAdUnitId();
            UnitPlayer player = UnitPlayerCache.shared().getCurrentPlayer();
            // The player is told only if it is playing this unit; an interstitial that is closed
            // counts as success.
            if (player != null && player.contains(unitId)) {
                player.playCompleted(true, unitId);
            }
        }
        // Vectors receive success and then the close event, in that order.
        showCompleted(true, interstitial.getAdUnitId());
        showClosed(interstitial.getAdUnitId());
    }

    /**
     * 广告单元加载成功后调用该函数。
     */
    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        Log.e("BizWrapper", "onRewardedVideoLoadSuccess:" + adUnitId);

        // 流水打点:视频流水埋点
        String eventName = "R_" + adUnitId + "_fill";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);

        UnitLoaderCache.shared().onLoadSuccess(adUnitId, "rewarded_video");
        loadCompleted(true, adUnitId);
    }

    /**
     * 视频开始播放后回调函数。
     */
    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        Log.e("BizWrapper", "onRewardedVideoStarted:" + adUnitId);
        // 流水打点:视频开始
        String eventName = "R_" + adUnitId + "_shed";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (obj != null) {
            obj.addState(UnitObject.ST_SHOW);
        }
    }

    /**
     * 视频播放错误后回调函数。
     */
    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        Log.e("BizWrapper", "onRewardedVideoPlaybackError:" + adUnitId);
        Log.e("BizWrapper", "onRewardedVideoPlaybackError:" + errorCode);
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (obj != null) {
            obj.addState(UnitObject.ST_ERROR);

            UnitPlayer p = UnitPlayerCache.shared().getCurrentPlayer();
            // A playback error fails the current player only when that player contains this unit.
            if (p != null && p.contains(adUnitId)) {
                p.playCompleted(false, ""+errorCode);
            }
        }
        // Unlike a close, this path never calls showClosed.
        showCompleted(false, adUnitId);
    }

    /**
     * 视频关闭的回调函数。
     */
    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        Log.e("BizWrapper", "onRewardedVideoClosed:" + adUnitId);
        // 流水打点:广告关闭
        String eventName = "R_" + adUnitId + "_clo";
        TrackManager.getInstance().trackFirebaseLog(eventName, null);
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (obj != null) {
            obj.addState(UnitObject.ST_CLOSE);
            // The outcome is decided when the video closes. ST_COMPLETED is set only by
            // onRewardedVideoCompleted, so the player gets false if that callback has not arrived
            // yet.
            if (obj.isState(UnitObject.ST_COMPLETED)) {
                // success
                UnitPlayer p = UnitPlayerCache.shared().getCurrentPlayer();
                if (p != null && p.contains(adUnitId)) {
                    p.playCompleted(true, adUnitId);
                }
            } else {
                // unSuccess
                UnitPlayer p = UnitPlayerCache.shared().getCurrentPlayer();
                if (p != null && p.contains(adUnitId)) {
                    p.playCompleted(false, adUnitId);
                }
            }
        }
        // Vectors get their result from the state 8 recorded on them, not from the UnitObject
        // checked above.
        showCompleted(isCompleted(adUnitId), adUnitId);
        showClosed(adUnitId);
    }

    /**
     * 视频播放完成后回调函数。这里只标记播放成功，结果在onRewardedVideoClosed中通知。
     */
    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        Log.e("BizWrapper", "onRewardedVideoCompleted:");
        // One completion can cover several units, and each one is marked separately.
        Iterator<String> iterator = adUnitIds.iterator();
        while (iterator.hasNext()) {
            String adUnitId = iterator.next();
            // 流水打点:广告完成
            String eventName = "R_" + adUnitId + "_com";
            TrackManager.getInstance().trackFirebaseLog(eventName, null);
            UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
            if (obj != null) {
                obj.addState(UnitObject.ST_COMPLETED);
            }
            // Records state 8 on every vector, and isCompleted later reads it when the video
            // closes.
            pushShowState(8, adUnitId);
        }
    }

    /**
     * 广告单元加载失败后调用该函数。
     * <p>
     * 区分是加载时还是显示时的错误回调。
     */
    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        Log.e("BizWrapper", "onRewardedVideoLoadFailure:" + adUnitId);
        Log.e("BizWrapper", "onRewardedVideoLoadFailure:" + errorCode);

        UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (obj != null) {
            // Unlike onInterstitialFailed, this path adds no ST_ERROR before branching.
            if (obj.isState(UnitObject.ST_LOADING)) {
                Log.e("BizWrapper", "onRewardedVideoLoadFailure:" + "ST_LOADING");
                // 流水打点:视频加载失败
                String eventName = "R_" + adUnitId + "_nof";
                TrackManager.getInstance().trackFirebaseLog(eventName, null);

                UnitLoaderCache.shared().onLoadUnSuccess(adUnitId, "rewarded_video");
            } else if (obj.isState(UnitObject.ST_SHOW)) {
                Log.e("BizWrapper", "onRewardedVideoLoadFailure:" + "ST_SHOW I");
                UnitPlayer p = UnitPlayerCache.shared().getCurrentPlayer();
                if (p != null) {
                    if (p.contains(adUnitId)) {
                        p.playCompleted(false, ""+errorCode);
                    }
                } else {
                    Log.e("BizWrapper", "onRewardedVideoLoadFailure:" + "ST_SHOW II");
                }
            }
        }
        // Always runs at the end, even when no UnitObject was found.
        loadCompleted(false, adUnitId);
    }

    /**
     * 视频点击的回调函数。
     */
    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        Log.e("BizWrapper", "onRewardedVideoClicked:" + adUnitId);
        UnitObject obj = UnitObjectQueue.shared().popUnitObject(adUnitId);
        // Only records the click state; nothing is reported to JavaScript.
        if (obj != null) {
            obj.addState(UnitObject.ST_CLICK);
        }
    }

}
