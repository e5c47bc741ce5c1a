// Stand-in for the MoPub SDK's native request parameters (the ad service is not served): holds the
// desired assets.
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, SPONSORED }

    final EnumSet<NativeAdAsset> desiredAssets;

    RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        this.desiredAssets = desiredAssets;
    }

    public static class Builder {
        private EnumSet<NativeAdAsset> mAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            mAssets = assets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(mAssets);
        }
    }
}
