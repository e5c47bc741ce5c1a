/*
 * Wraps one interstitial ad unit around a MoPubInterstitial that is rebuilt on every load and
 * dropped once shown, so show() does nothing between showed() and the next load(). Load and show
 * callbacks go to the listener from BizMoPub.getInstance(), not to this class. Each request and
 * each show is also sent as an I_<id>_req or I_<id>_sh tracking event.
 */
package org.cocos2dx.javascript.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubInterstitial;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

public class UnitInterstitial extends UnitObject
{
    private MoPubInterstitial mInterstitial = null;

    public UnitInterstitial(@NonNull Activity activity, @NonNull String adUnitId)
    {
        super(activity, adUnitId);
    }

    @Override
    public void load()
    {
        super.load();

        // A reload destroys any earlier instance first, so each unit has at most one live
        // interstitial.
        if (mInterstitial != null)
        {
            mInterstitial.destroy();
            mInterstitial = null;
        }

        mInterstitial = new MoPubInterstitial(AppActivity.app, getAdUnitId());
        mInterstitial.setInterstitialAdListener(BizMoPub.getInstance());

        String _trackName = "I_" + getAdUnitId() + "_req";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);

        mInterstitial.load();
    }

    @Override
    public void loaded()
    {
        super.loaded();
    }

    @Override
    public void show()
    {
        if(mInterstitial != null)
        {
            String _trackName = "I_" + getAdUnitId() + "_sh";
            TrackManager.getInstance().trackFirebaseLog(_trackName, null);

            mInterstitial.show();
        }
    }

    @Override
    public void showed()
    {
        Utils.w(getAdUnitId() + " showed![inter]");

        if (mInterstitial != null)
        {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    @Override
    public String adUnitType()
    {
        return INTERSTITIAL;
    }
}
