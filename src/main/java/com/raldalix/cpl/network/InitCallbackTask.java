/*
 * Carries one init result to a CPLInitListener as a Runnable, so that the listener is called on
 * whatever thread runs the task, with the stored flag and message.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class InitCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.CPLInitListener listener;
    final boolean success;

    InitCallbackTask(CPLCallbacks.CPLInitListener listener, boolean success, String message) {
        this.listener = listener;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.onInitResult(this.success, this.message);
    }
}
