/*
 * Close-button handler for the email dialog: it sends an EXIT_EMAIL track event with the offer id,
 * then dismisses the dialog without submitting anything.
 */
package com.raldalix.cpl.dialog;

import android.view.View;

import com.raldalix.cpl.track.TrackEvent;
import com.raldalix.cpl.track.TrackManager;

class EmailExitListener implements View.OnClickListener {
    final EmailDialog dialog;

    EmailExitListener(EmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.trackEvent(this.dialog.getContext(), TrackEvent.EXIT_EMAIL, this.dialog.offerInfo.getOfferId());
        this.dialog.dismiss();
    }
}
