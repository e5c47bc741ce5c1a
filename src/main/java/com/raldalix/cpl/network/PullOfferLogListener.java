/*
 * Init listener that ignores the result and only writes a debug log under RequestManager.TAG.
 */
package com.raldalix.cpl.network;

import com.raldalix.cpl.CPLCallbacks;
import com.raldalix.cpl.util.Logger;

final class PullOfferLogListener implements CPLCallbacks.CPLInitListener {
    @Override
    public void onInitResult(boolean success, String message) {
        Logger.debug(RequestManager.TAG, "Request", "pull server offer");
    }
}
