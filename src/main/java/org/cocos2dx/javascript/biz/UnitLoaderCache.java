/*
 * Keeps one UnitLoader per ad type and routes work to them. init registers a unit id with three
 * loaders and creates each object through UnitFactory, and work starts loading. Unit classes such
 * as UnitMoPubNative send results back through onLoadSuccess and onLoadUnSuccess, keyed by type.
 * shared() creates the instance lazily and builds the four loaders; a type with no loader is
 * ignored or logged.
 */
package org.cocos2dx.javascript.biz;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.javascript.sdk.util.ChestThreadManager;

public class UnitLoaderCache
{
    private static UnitLoaderCache mInstace = null;

    private HashMap<String, UnitLoader> mLoaderMaps = new HashMap<>();

    public static UnitLoaderCache shared()
    {
        if (mInstace == null)
        {
            mInstace = new UnitLoaderCache();
            mInstace.initUnitCache();
        }

        return mInstace;
    }

    /**
     * Counts loaders holding at least one cached unit, so the result runs from 0 to the number of
     * loaders, four after initUnitCache.
     */
    public int caches()
    {
        int caches = 0;

        Iterator iterator = mLoaderMaps.keySet().iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next().toString();
            UnitLoader unitLoader = mLoaderMaps.get(key);
            if (unitLoader.isCache()) caches += 1;
        }

        return caches;
    }

    /**
     * Clears the type's cache flags at once, then hands a CacheLoadTask for the type to
     * ChestThreadManager with a delay of delay ms. The task is queued even when no loader matches.
     */
    public void delayWork(String adUnitType, int delay)
    {
        if (adUnitType == null) return;

        UnitLoader unitLoader = mLoaderMaps.get(adUnitType);
        if (unitLoader != null)
        {
            Utils.w(adUnitType + " 清理缓存！");
            unitLoader.resetUnitCache(null);
        }

        ChestThreadManager.runOnMainThreadDelayed(new CacheLoadTask(this, adUnitType), delay);
    }

    /**
     * No banner id is registered here, so with a tag, work(tag) gets an ERR_CODE_3 failure report
     * from the empty banner loader.
     */
    public void init()
    {
        pushUnit("rewarded_video", "YOUR_AD_UNIT_ID_1");
        pushUnit("interstitial", "YOUR_AD_UNIT_ID_2");
        pushUnit("native", "YOUR_AD_UNIT_ID_3");
    }

    public void initUnitCache()
    {
        mLoaderMaps.put("banner", new UnitLoader("banner"));
        mLoaderMaps.put("native", new UnitLoader("native"));
        mLoaderMaps.put("interstitial", new UnitLoader("interstitial"));
        mLoaderMaps.put("rewarded_video", new UnitLoader("rewarded_video"));
    }

    public void onLoadSuccess(@NonNull String adUnitId, @NonNull String adUnitType)
    {
        if (adUnitId == null) return;
        if (adUnitType == null) return;

        UnitLoader unitLoader = popUnitLoader(adUnitType);

        if (unitLoader != null)
            unitLoader.loadCompleted(true, adUnitId);
    }

    public void onLoadUnSuccess(@NonNull String adUnitId, @NonNull String adUnitType)
    {
        if (adUnitId == null) return;
        if (adUnitType == null) return;

        UnitLoader unitLoader = popUnitLoader(adUnitType);

        if (unitLoader != null)
            unitLoader.loadCompleted(false, adUnitId);
    }

    public UnitLoader popUnitLoader(@NonNull String adUnitType)
    {
        return mLoaderMaps.get(adUnitType);
    }

    /**
     * Adds the id to the type's loader and, if the shared queue has no object for it yet, creates
     * one. If the factory returns null, the id stays registered with the loader, and
     * loadTaskWorking later skips it.
     */
    public void pushUnit(String adUnitType, String adUnitId)
    {
        if(adUnitType == null) return;
        if(adUnitId == null) return;

        UnitLoader unitLoader = mLoaderMaps.get(adUnitType);

        if (unitLoader == null)
        {
            Utils.e("pushUnit adUnitType error!");
            return;
        }

        if (unitLoader.contains(adUnitId))
        {
            Utils.e("pushUnit adUnitId error!");
            return;
        }

        unitLoader.pushUnit(adUnitId);

        UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (unitObject == null)
        {
            unitObject = UnitFactory.create(adUnitType, adUnitId);
            if (unitObject != null)
                UnitObjectQueue.shared().pushUnitObject(unitObject);
            else
                Utils.e("pushUnit adUnitId || adUnitType error!");
        }

    }

    /**
     * Starts every loader with tag -1, so no results are reported. HashMap order leaves the start
     * order of the loaders undefined, and a loader already running ignores the call.
     */
    public void work()
    {
        Iterator iterator = mLoaderMaps.keySet().iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next().toString();
            UnitLoader unitLoader = mLoaderMaps.get(key);
            unitLoader.resetUnitCache(null);
            unitLoader.load(-1);
        }
    }

    /**
     * Same as work(), but every loader reports to loaderTAG, so one tag can receive one result per
     * loader.
     */
    public void work(int loaderTAG)
    {
        Iterator iterator = mLoaderMaps.keySet().iterator();
        while (iterator.hasNext())
        {
            String key = iterator.next().toString();
            UnitLoader unitLoader = mLoaderMaps.get(key);
            unitLoader.resetUnitCache(null);
            unitLoader.load(loaderTAG);
        }
    }

    public void work(String adUnitType)
    {
        if(adUnitType == null) return;

        UnitLoader unitLoader = mLoaderMaps.get(adUnitType);
        if (unitLoader != null)
        {
            unitLoader.resetUnitCache(null);
            unitLoader.load(-1);
        }
    }
}
