/*
 * Runnable that shows the stored message as a toast on AppActivity.app through Utils.logToast.
 */
package org.cocos2dx.javascript.biz;

import org.cocos2dx.javascript.AppActivity;

final class ToastTask implements Runnable {

    final String message;

    ToastTask(String _message) {
        message = _message;
    }

    @Override
    public void run() {
        Utils.logToast(AppActivity.app, message);
    }
}
