package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;

final class TrackCallbackTask implements Runnable {
    final String message;
    final CPLCallbacks.TrackListener listener;
    final boolean success;

    TrackCallbackTask(CPLCallbacks.TrackListener trackListener, boolean z, String str) {
        this.listener = trackListener;
        this.success = z;
        this.message = str;
    }

    @Override
    public void run() {
        this.listener.onTrackResult(this.success, this.message);
    }
}
