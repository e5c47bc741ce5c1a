package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;
import com.raldalix.cpl.util.Logger;

final class PullOfferLogListener implements CPLCallbacks.CPLInitListener {
    @Override
    public void onInitResult(boolean z, String str) {
        Logger.debug(RequestManager.TAG, "Request", "pull server offer");
    }
}
