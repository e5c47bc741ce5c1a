/*
 * Callback that ImageLoader.setBackgroundImage uses when an image is not cached yet. On success it
 * takes the drawable from the shared cache and sets it as the view's background on the main
 * thread. On failure it only logs the URL.
 */
package com.raldalix.cpl.util;

import android.view.View;

import com.raldalix.cpl.thread.TaskRunner;

final class BackgroundImageCallback implements ImageLoader.LoadImageCallBack {
    final View view;

    final String url;

    BackgroundImageCallback(View view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onSuccess() {
        TaskRunner.runOnMainThread(() -> {
            if (view != null) {
                view.setBackground(ImageLoader.bitmapCache.get(url));
            }
        });
    }

    @Override
    public void onFailure() {
        Logger.debug(ImageLoader.tag, "LoadImageCallBack fail: ", url);
    }
}
