package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class CommitCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.CommitListener listener;
    final boolean success;

    CommitCallbackTask(CPLCallbacks.CommitListener commitListener, boolean z, String str) {
        this.listener = commitListener;
        this.success = z;
        this.message = str;
    }

    @Override
    public void run() {
        this.listener.onCommitResult(this.success, this.message);
    }
}
