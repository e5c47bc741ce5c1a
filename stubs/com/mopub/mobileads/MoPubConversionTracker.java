// Stand-in for the MoPub SDK's conversion tracker (the ad service is not served): reports nothing.
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {
    public MoPubConversionTracker(Context context) {
    }

    public void reportAppOpen() {
    }
}
