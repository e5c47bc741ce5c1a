/*
 * Button listener for the no-network dialog. Any click finishes AppActivity.app, whatever dialog
 * or button fired it.
 */
package org.cocos2dx.javascript.biz;

import android.content.DialogInterface;

import org.cocos2dx.javascript.AppActivity;

class ExitClickListener implements DialogInterface.OnClickListener {
    final NetworkAlertTask owner;

    ExitClickListener(NetworkAlertTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppActivity.app.finish();
    }
}
