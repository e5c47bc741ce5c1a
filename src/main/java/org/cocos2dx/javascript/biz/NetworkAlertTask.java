/*
 * Runnable that checks connectivity with NetUtil and, when there is no network, shows a blocking
 * dialog on AppActivity whose single button exits the app.
 */
package org.cocos2dx.javascript.biz;

import android.app.AlertDialog;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.sdk.util.NetUtil;

final class NetworkAlertTask implements Runnable {

    NetworkAlertTask() {
    }


    @Override
    public void run() {
        if (!NetUtil.isNetworkAvailable(AppActivity.app)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.app);
            // setCancelable(false) means back or an outside tap cannot dismiss the dialog, so Exit
            // is the only way out of it.
            builder.setTitle("WARN").setCancelable(false).setMessage("No Internet connection！\nConnect to the Network，Reopen App！").setNegativeButton("Exit", new ExitClickListener(this)).create().show();
        }
    }
}
