/*
 * Process-wide list of unit objects, at most one per ad unit id, searched linearly. Lookups return
 * an object without removing it.
 */
package org.cocos2dx.javascript.biz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnitObjectQueue
{
    private static UnitObjectQueue mInstace = null;

    private List<UnitObject> mObjectList = Collections.synchronizedList(new ArrayList<UnitObject>());

    public static UnitObjectQueue shared()
    {
        if (mInstace == null) mInstace = new UnitObjectQueue();

        return mInstace;
    }

    public UnitObject head()
    {
        if(mObjectList.size() > 0)
            return mObjectList.get(0);

        return null;
    }

    /**
     * Returns the first object with this id and leaves it in the list, so every caller gets the
     * same instance; a null id gives null.
     */
    public UnitObject popUnitObject(String adUnitId)
    {
        if(adUnitId == null) return null;

        for (int i = 0; i < mObjectList.size(); i++)
        {
            UnitObject unitObject = mObjectList.get(i);
            if (unitObject.getAdUnitId().equals(adUnitId)) return unitObject;
        }

        return null;
    }

    /**
     * An object whose id is already present is not added.
     */
    public void pushUnitObject(UnitObject unitObject)
    {
        if(unitObject != null)
        {
            if (popUnitObject(unitObject.getAdUnitId()) == null)
                mObjectList.add(unitObject);
            else
                Utils.e("pushUnitObject UnitObject error!");
        }
    }
}
