/*
 * Runnable that starts an ACTION_VIEW Intent for its URL from AppActivity.app, so that activity
 * must already be created.
 */
package org.cocos2dx.javascript.biz;

import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;

/**
 * Opens one URL with whatever app views it.
 */
final class ShowUrlTask implements Runnable {

    final String url;

    ShowUrlTask(String _url) {
        url = _url;
    }

    @Override
    public void run() {
        AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
