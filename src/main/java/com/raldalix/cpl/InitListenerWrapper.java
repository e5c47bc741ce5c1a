/*
 * Intercepts the init result so that CPLManager is marked initialized before the caller's listener
 * is told of a success. A failure leaves the flag clear, so init can be retried.
 */
package com.raldalix.cpl;

class InitListenerWrapper implements CPLCallbacks.CPLInitListener {
    final CPLManager cpl;
    final CPLCallbacks.CPLInitListener listener;

    InitListenerWrapper(CPLManager cpl, CPLCallbacks.CPLInitListener listener) {
        this.cpl = cpl;
        this.listener = listener;
    }

    @Override
    public void onInitResult(boolean success, String message) {
        if (success) {
            this.cpl.initialized.set(true);
        }
        this.listener.onInitResult(success, message);
    }
}
