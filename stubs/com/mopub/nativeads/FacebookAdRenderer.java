// Stand-in for MoPub's Facebook native renderer (the ad service is not served): it and its binder
// hold what they are given; the stand-in renders with the static renderer only.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder mViewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        mViewBinder = viewBinder;
    }

    public static class FacebookViewBinder {
        final int layoutId;
        final int[] ids;

        FacebookViewBinder(int layoutId, int[] ids) {
            this.layoutId = layoutId;
            this.ids = ids;
        }

        public static class Builder {
            final int layoutId;
            final int[] ids = new int[6];

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) { ids[0] = id; return this; }
            public Builder textId(int id) { ids[1] = id; return this; }
            public Builder mediaViewId(int id) { ids[2] = id; return this; }
            public Builder adIconViewId(int id) { ids[3] = id; return this; }
            public Builder callToActionId(int id) { ids[4] = id; return this; }
            public Builder adChoicesRelativeLayoutId(int id) { ids[5] = id; return this; }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(layoutId, ids.clone());
            }
        }
    }
}
