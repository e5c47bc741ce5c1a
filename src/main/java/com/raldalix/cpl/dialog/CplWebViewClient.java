/*
 * Web view client for the CPL dialog. After each page finishes, it runs the offer's JavaScript in
 * that page. On the first finished page it also records that URL on the dialog and sends one
 * OPEN_CPL track event. Navigation stays inside the web view, and a page with a certificate error
 * is not loaded.
 */
package com.raldalix.cpl.dialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldalix.cpl.track.TrackEvent;
import com.raldalix.cpl.track.TrackManager;
import com.raldalix.cpl.util.Logger;

class CplWebViewClient extends WebViewClient {

    final CPLDialog dialog;

    CplWebViewClient(CPLDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.debug(CPLDialog.TAG, "webView-onPageFinished", "url:" + url);
        // This runs on every finish, later navigations included, so the offer script is injected
        // into each page that loads.
        view.loadUrl("javascript:" + this.dialog.offerInfo.getJsCode());
        // The loaded flag lives on the dialog, so this branch runs once per dialog; firstUrl keeps
        // the URL of the first finished page.
        if (!this.dialog.loaded) {
            this.dialog.loaded = true;
            this.dialog.firstUrl = url;
            TrackManager.trackEvent(this.dialog.getContext(), TrackEvent.OPEN_CPL, this.dialog.offerInfo.getOfferId());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.debug(CPLDialog.TAG, "webView-onPageStarted", "url:" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(CPLDialog.TAG, "webView-shouldOverrideUrlLoading", "url:" + url);
        // Returning false lets the web view load every URL itself instead of passing it elsewhere.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // Cancelling the handler stops the load for any certificate error.
            handler.cancel();
        }
    }

}
