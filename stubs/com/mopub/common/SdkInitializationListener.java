// Stand-in for the MoPub SDK's init listener (the ad service is not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
