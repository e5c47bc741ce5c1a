/*
 * Main game activity: each lifecycle callback calls super first, then the same step on the
 * SDKInterface that BizMoPub.getInstance() returns. It also publishes itself in the static app
 * field, which other classes read for a Context.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import org.cocos2dx.javascript.biz.BizMoPub;
import org.cocos2dx.javascript.biz.SDKInterface;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's one activity. It forwards its lifecycle to the ad SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until onCreate runs, so JavaCopy and the other readers of app must not run before it.
     */
    public static AppActivity app;

    /**
     * Looked up on every call rather than kept, so each callback reaches whatever instance
     * getInstance returns at that moment.
     */
    private SDKInterface sdk() {
        return BizMoPub.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BizMoPub.getInstance() reads app, so it is set first.
        app = this;
        sdk().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Play blocks touches while an ad shows; back in the game they are taken again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        sdk().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk().onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk().onRestart(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sdk().onBackPressed(this);
    }

    /**
     * Puts content on the system clipboard as plain text labelled "text", replacing whatever was
     * there.
     */
    public static void JavaCopy(String content) {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
