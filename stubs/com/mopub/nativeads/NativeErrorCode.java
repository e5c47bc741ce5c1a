// Stand-in for the MoPub SDK's native error codes (the ad service is not served): a few of its
// names, for the failure callback that tests call.
package com.mopub.nativeads;

public enum NativeErrorCode { NETWORK_NO_FILL, NETWORK_TIMEOUT, UNSPECIFIED }
