// Stand-in for the MoPub SDK's native ad request (the ad service is not served). makeRequest
// fills: onNativeLoad is posted to the main looper with a NativeAd that keeps the registered
// static renderer. Failures are not produced (tests call the listener). destroy() drops the
// listener, so a request still pending reports nothing.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);
        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String mAdUnitId;
    private MoPubNativeNetworkListener mListener;
    private MoPubStaticNativeAdRenderer mRenderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        if (mRenderer == null && renderer instanceof MoPubStaticNativeAdRenderer)
            mRenderer = (MoPubStaticNativeAdRenderer) renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        final NativeAd ad = new NativeAd(mAdUnitId, mRenderer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onNativeLoad(ad);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
