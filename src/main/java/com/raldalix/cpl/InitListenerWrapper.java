package com.raldalix.cpl;

class InitListenerWrapper implements CPLCallbacks.CPLInitListener {
    final CPLManager cpl;
    final CPLCallbacks.CPLInitListener listener;

    InitListenerWrapper(CPLManager cPLManager, CPLCallbacks.CPLInitListener cPLInitListener) {
        this.cpl = cPLManager;
        this.listener = cPLInitListener;
    }

    @Override
    public void onInitResult(boolean z, String str) {
        if (z) {
            this.cpl.initialized.set(true);
        }
        this.listener.onInitResult(z, str);
    }
}
