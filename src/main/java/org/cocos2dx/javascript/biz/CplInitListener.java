/*
 * Callback for the CPL SDK's init result. It records success or failure on the shared BizCpl, then
 * always replies to the script side.
 */
package org.cocos2dx.javascript.biz;

import android.util.Log;

import com.raldalix.cpl.CPLCallbacks;

class CplInitListener implements CPLCallbacks.CPLInitListener {
    final BizCpl cpl;

    CplInitListener(BizCpl cpl) {
        this.cpl = cpl;
    }

    @Override
    public void onInitResult(boolean success, String message) {
        if (success) {
            BizCpl.shared().setInited(true);
            Log.e("BizWrapper", "CPL-SDK initialized. true");
        } else {
            BizCpl.shared().setInited(false);
            Log.e("BizWrapper", "CPL-SDK initialized. false");
        }
        // The reply always has code 1 and uses the tag that BizCpl saved for init; success or
        // failure shows only in the flag set above.
        BizNative.native_java_javascript(1, BizCpl.shared().getInitTAG(), "");
    }
}
