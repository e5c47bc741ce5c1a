// Stand-in for the MoPub SDK's native view helper (the ad service is not served): getAdView
// inflates the layout of the ad's static renderer and posts onImpression(view) to the ad's event
// listener on the main looper.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context mContext;

    public AdapterHelper(Context context, int start, int interval) {
        mContext = context;
    }

    public View getAdView(View convertView, ViewGroup parent, final NativeAd nativeAd, ViewBinder viewBinder) {
        final View view = nativeAd.renderer.createAdView(mContext, parent);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nativeAd.listener != null) nativeAd.listener.onImpression(view);
            }
        });
        return view;
    }
}
