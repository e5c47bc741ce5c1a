/*
 * Carries one track result to a TrackListener as a Runnable, so that the listener is called on
 * whatever thread runs the task, with the stored flag and message.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class TrackCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.TrackListener listener;
    final boolean success;

    TrackCallbackTask(CPLCallbacks.TrackListener listener, boolean success, String message) {
        this.listener = listener;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        this.listener.onTrackResult(this.success, this.message);
    }
}
