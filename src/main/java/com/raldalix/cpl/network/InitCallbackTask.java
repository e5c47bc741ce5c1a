package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class InitCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.CPLInitListener listener;
    final boolean success;

    InitCallbackTask(CPLCallbacks.CPLInitListener cPLInitListener, boolean z, String str) {
        this.listener = cPLInitListener;
        this.success = z;
        this.message = str;
    }

    @Override
    public void run() {
        this.listener.onInitResult(this.success, this.message);
    }
}
