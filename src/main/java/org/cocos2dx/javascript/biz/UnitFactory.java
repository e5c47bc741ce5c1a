/*
 * Builds the ad-unit object for a type string, using AppActivity.app as the activity. Null
 * arguments, or a type without a case (BANNER included), return null.
 */
package org.cocos2dx.javascript.biz;

import org.cocos2dx.javascript.AppActivity;

public class UnitFactory
{
    public static UnitObject create(String adUnitType, String adUnitId)
    {
        if (adUnitType == null) return null;
        if (adUnitId == null) return null;

        switch (adUnitType)
        {
            case UnitObject.REWARDED_VIDEO: return new UnitRewardedVideo(AppActivity.app, adUnitId);
            case UnitObject.INTERSTITIAL: return new UnitInterstitial(AppActivity.app, adUnitId);
            case UnitObject.NATIVE: return new UnitMoPubNative(AppActivity.app, adUnitId);
        }

        return null;
    }
}
