// Stand-in for the MoPub SDK's error codes (the ad service is not served): a few of its names, for
// the failure callbacks that tests call.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, NETWORK_TIMEOUT, INTERNAL_ERROR, VIDEO_PLAYBACK_ERROR }
