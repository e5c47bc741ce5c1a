/*
 * Runnable that starts EmailActivity from CPLManager's stored activity and passes the chosen offer
 * as the "offer" extra. CPLManager runs it on the main thread, and init must have stored the
 * activity first.
 */
package com.raldalix.cpl;

import android.content.Intent;

import com.raldalix.cpl.activity.EmailActivity;
import com.raldalix.cpl.network.model.OfferInfo;

class OpenEmailTask implements Runnable {
    final CPLManager cpl;
    final OfferInfo offer;

    OpenEmailTask(CPLManager cpl, OfferInfo offer) {
        this.cpl = cpl;
        this.offer = offer;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.cpl.activity, EmailActivity.class);
        intent.putExtra("offer", this.offer);
        this.cpl.activity.startActivity(intent);
    }
}
