// Stand-in for the MoPub SDK's rewarded videos (the ad service is not served). Every load fills:
// onRewardedVideoLoadSuccess is posted to the main looper, and the unit has a video until it is
// shown; a show posts started, completed and closed. Failures are not produced (tests call the
// listener). Its static state is set back to null between tests (AppTestBase's RESET).
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener sListener;
    // Ids loaded and not yet shown; null is none.
    private static Set<String> sLoaded;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sLoaded == null) sLoaded = new HashSet<>();
                sLoaded.add(adUnitId);
                if (sListener != null) sListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sLoaded != null && sLoaded.contains(adUnitId);
    }

    public static void showRewardedVideo(final String adUnitId) {
        if (!hasRewardedVideo(adUnitId)) return;
        sLoaded.remove(adUnitId);
        post(new Runnable() {
            @Override
            public void run() {
                if (sListener == null) return;
                sListener.onRewardedVideoStarted(adUnitId);
                sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                sListener.onRewardedVideoClosed(adUnitId);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
