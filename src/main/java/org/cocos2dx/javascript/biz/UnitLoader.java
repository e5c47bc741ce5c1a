/*
 * Loads the units registered with one loader one at a time, in insertion order, until one
 * succeeds. load(tag) copies the ids into mWorking and loadTaskWorking starts the first. Each
 * result returns through loadCompleted, which either marks the winner as the cached unit and
 * reports success, or moves to the next id. An exhausted queue reports failure and schedules a
 * retry task. A tag of -1 means nothing is reported to the script side.
 */
package org.cocos2dx.javascript.biz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.sdk.util.ChestThreadManager;

/**
 * 装载器。装载器里面可以隶属多种广告单元。
 */
public class UnitLoader
{
    /**
     * These are the extras sent with result code 0: a load while a run is active, every unit
     * failing, and a loader with no units.
     */
    public static final String ERR_CODE_1 = "loader is running.";
    public static final String ERR_CODE_2 = "all no ads found.";
    public static final String ERR_CODE_3 = "list is empty.";

    private String mLoaderName = null;
    private int mLoaderTAG = -1;

    private List<String> mUnitArray = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Ids still to try in the current run; loadTaskWorking takes them from the front.
     */
    List<String> mWorking = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Id of the unit being loaded. It is non-null exactly while a run is in progress, because
     * loadTaskWorking sets it and loaded() clears it.
     */
    private String mLoadingUnit = null;

    UnitLoader(String loaderName)
    {
        setLoaderName(loaderName);
    }

    public boolean contains(String adUnitId)
    {
        if (adUnitId != null)
            return mUnitArray.contains(adUnitId);

        return false;
    }

    public String getLoaderName()
    {
        return mLoaderName;
    }

    public int getLoaderTAG()
    {
        return mLoaderTAG;
    }

    /**
     * True when any of this loader's units carries the cache flag that resetUnitCache sets on the
     * unit that last loaded.
     */
    public boolean isCache()
    {
        for (int i = 0; i < mUnitArray.size(); i++)
        {
            String key = mUnitArray.get(i);
            UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(key);
            if (unitObject != null)
            {
                if (unitObject.isCache()) return true;
            }
        }

        return false;
    }

    public boolean isRunning()
    {
        return (mLoadingUnit != null);
    }

    public void load(int loaderTAG)
    {
        if (!isRunning())
        {
            setLoaderTAG(loaderTAG);

            // Clears every unit's cache flag before the run, so isCache reports false while
            // loading.
            resetUnitCache(null);

            mWorking.clear();

            if (mUnitArray.size() > 0) {
                for (int i = 0; i < mUnitArray.size(); i++) {
                    String key = mUnitArray.get(i);
                    mWorking.add(key);
                }

                loadTaskWorking();
            } else if (loaderTAG != -1)
            {
                BizNative.native_java_javascript(0, loaderTAG, ERR_CODE_3);
            }
        }
        else if(loaderTAG != -1)
        {
            BizNative.native_java_javascript(0, loaderTAG, ERR_CODE_1);
        }
    }

    /**
     * Example: units [A, B] and load(7). A fails, so B is tried next. B succeeds, so only B gets
     * the cache flag and the script side receives code 1, tag 7, extra "B".
     */
    public void loadCompleted(boolean isReady, String adUnitId)
    {
        UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(adUnitId);
        if (unitObject != null)
        {
            unitObject.loaded();

            unitObject.delState(UnitObject.ST_LOADING);
        }

        if (isReady)
        {
            resetUnitCache(adUnitId);

            loaded(true, adUnitId);
        }
        else
        {
            resetUnitCache(null);

            loadTaskWorking();
        }
    }

    public void loadTaskWorking()
    {
        if (mWorking.size() > 0)
        {
            mLoadingUnit = mWorking.remove(0);
            Utils.i(mLoadingUnit + "|" + getLoaderName() + " loading.");

            UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(mLoadingUnit);
            if (unitObject != null)
            {
                unitObject.addState(UnitObject.ST_LOADING);
                unitObject.load();
            }
            else
            {
                // No object to load this id: go on to the next one.
                loadTaskWorking();
            }
        }
        else
        {
            loaded(false, ERR_CODE_2);
        }
    }

    /**
     * Reports the outcome of the run, using the loader name when no extra is given, then ends the
     * run.
     */
    public void loaded(boolean isSuccess, String extra)
    {
        if (extra == null) extra = getLoaderName();

        if (isSuccess)
        {
            Utils.w(getLoaderName() + "[success]");

            if (getLoaderTAG() != -1)
                BizNative.native_java_javascript(1, getLoaderTAG(), extra);
        }
        else
        {
            Utils.w(getLoaderName() + "[unsuccessful]");

            if (getLoaderTAG() != -1)
                BizNative.native_java_javascript(0, getLoaderTAG(), extra);
        }

        // The tag is reset only after the report, which reads it. Afterward isRunning() is false,
        // and a later call here sends nothing to the old tag.
        setLoaderTAG(-1);
        mLoadingUnit = null;
        mWorking.clear();

        if (!isSuccess)
        {
            Utils.w(getLoaderName() + "[unsuccessful] 等待延时加载！");

            String unitName = getLoaderName();
            // A failed run hands a DelayedLoadTask for this loader to ChestThreadManager with a
            // 10000 ms delay; success schedules nothing.
            ChestThreadManager.runOnMainThreadDelayed(new DelayedLoadTask(this, unitName), 10000L);
        }
    }

    public void pushUnit(String adUnitId)
    {
        if (adUnitId != null)
        {
            if (!mUnitArray.contains(adUnitId))
                mUnitArray.add(adUnitId);
        }
    }

    /**
     * Leaves the cache flag set only on the unit whose id equals unitId; null clears it on all of
     * this loader's units.
     */
    public void resetUnitCache(String unitId)
    {
        for (int i = 0; i < mUnitArray.size(); i++)
        {
            String key = mUnitArray.get(i);
            UnitObject unitObject = UnitObjectQueue.shared().popUnitObject(key);
            if(unitObject != null)
            {
                if (unitId != null && key.equals(unitId))
                    unitObject.setCache(true);
                else
                    unitObject.setCache(false);
            }
        }
    }

    public void setLoaderName(String loaderName)
    {
        mLoaderName = loaderName;
    }

    public void setLoaderTAG(int loaderTAG)
    {
        mLoaderTAG = loaderTAG;
    }
}
