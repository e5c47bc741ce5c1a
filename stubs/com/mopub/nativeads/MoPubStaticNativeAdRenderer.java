// Stand-in for the MoPub SDK's static native renderer (the ad service is not served): it inflates
// its binder's layout and puts fixed texts in the title, text and call-to-action views.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder mViewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    public ViewBinder getViewBinder() {
        return mViewBinder;
    }

    View createAdView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
        setText(view, mViewBinder.titleId, "Stand-in ad");
        setText(view, mViewBinder.textId, "A native ad of the MoPub stand-in.");
        setText(view, mViewBinder.callToActionId, "Learn more");
        return view;
    }

    private static void setText(View root, int id, String text) {
        View v = id == 0 ? null : root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
}
