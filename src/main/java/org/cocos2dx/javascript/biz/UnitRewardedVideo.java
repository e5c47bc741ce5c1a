package org.cocos2dx.javascript.biz;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.mopub.mobileads.MoPubRewardedVideos;

import org.cocos2dx.javascript.sdk.chesttrack.TrackManager;

/**
 * A rewarded video unit. Its callbacks reach BizMoPub, which the SDK init sets as the rewarded
 * video listener.
 */
public class UnitRewardedVideo extends UnitObject
{
    public UnitRewardedVideo(@NonNull Activity activity, @NonNull String adUnitId)
    {
        super(activity, adUnitId);
    }

    @Override
    public void load()
    {
        super.load();

        String _trackName = "R_" + getAdUnitId() + "_req";
        TrackManager.getInstance().trackFirebaseLog(_trackName, null);

        MoPubRewardedVideos.loadRewardedVideo(getAdUnitId());
    }

    @Override
    public void show()
    {
        // Shows only what the SDK holds; a unit shown once needs a new load.
        if (MoPubRewardedVideos.hasRewardedVideo(getAdUnitId()))
        {
            String _trackName = "R_" + getAdUnitId() + "_sh";
            TrackManager.getInstance().trackFirebaseLog(_trackName, null);

            MoPubRewardedVideos.showRewardedVideo(getAdUnitId());
        }
    }

    @Override
    public void showed()
    {
        Utils.w(getAdUnitId() + " showed![video]");
    }

    @Override
    public String adUnitType()
    {
        return REWARDED_VIDEO;
    }
}
