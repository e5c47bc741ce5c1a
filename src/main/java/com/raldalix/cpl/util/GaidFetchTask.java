/*
 * Background job that asks GaidManager for the advertising id synchronously and stores a non-empty
 * result under the GAID preference key; any error is printed and otherwise ignored.
 */
package com.raldalix.cpl.util;

import android.content.Context;
import android.text.TextUtils;

final class GaidFetchTask implements Runnable {
    final Context context;

    GaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String gaid = GaidManager.fetchGaidSync(context);
            if (!TextUtils.isEmpty(gaid)) {
                Prefs.putValue(this.context, "GAID", gaid);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
