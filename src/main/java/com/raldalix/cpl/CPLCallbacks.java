/*
 * Groups the three result callbacks, for init, commit and track; each one receives a success flag
 * and a message.
 */
package com.raldalix.cpl;

public interface CPLCallbacks {

    /**
     * CPL sdk init listener
     */
    public interface CPLInitListener {
        //信息回调
        void onInitResult(boolean success, String errorMsg);
    }

    public interface CommitListener {
        void onCommitResult(boolean success, String errorMsg);
    }
    public interface TrackListener {
        void onTrackResult(boolean success, String errorMsg);
    }
}
