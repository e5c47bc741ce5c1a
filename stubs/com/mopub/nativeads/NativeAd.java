// Stand-in for the MoPub SDK's loaded native ad (the ad service is not served): its unit id, the
// static renderer that MoPubNative had registered, and the event listener, which destroy() drops.
package com.mopub.nativeads;

import android.view.View;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);
        void onClick(View view);
    }

    private final String mAdUnitId;
    final MoPubStaticNativeAdRenderer renderer;
    MoPubNativeEventListener listener;

    NativeAd(String adUnitId, MoPubStaticNativeAdRenderer renderer) {
        mAdUnitId = adUnitId;
        this.renderer = renderer;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
