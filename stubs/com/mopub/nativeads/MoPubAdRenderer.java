// Stand-in for the MoPub SDK's renderer type (the ad service is not served): what
// MoPubNative.registerAdRenderer takes.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
