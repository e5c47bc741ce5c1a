/*
 * Carries one commit result to a CommitListener as a Runnable, so that the listener is called on
 * whatever thread runs the task, with the stored flag and message.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class CommitCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.CommitListener listener;
    final boolean success;

    CommitCallbackTask(CPLCallbacks.CommitListener listener, boolean success, String message) {
        this.listener = listener;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.onCommitResult(this.success, this.message);
    }
}
