/*
 * Submit handler for the email dialog. It drops taps that come within one second of the last
 * accepted tap. It then checks the trimmed address with the dialog's checkEmail and sends it, with
 * the offer id, through RequestManager.commitOffer.
 */
package com.raldalix.cpl.dialog;

import android.view.View;
import android.widget.Toast;

import com.raldalix.cpl.network.RequestManager;

class EmailSubmitListener implements View.OnClickListener {
    final EmailDialog dialog;

    EmailSubmitListener(EmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        long nowTime = System.currentTimeMillis();
        // With clickTime 5000, a tap at 5600 is ignored (600 < 1000) and does not move clickTime;
        // a tap at 6000 goes through.
        if (nowTime - this.dialog.clickTime < 1000) {
            return;
        }
        this.dialog.clickTime = nowTime;
        if (this.dialog.editText != null && this.dialog.checkEmail(this.dialog.editText.getText().toString().trim())) {
            RequestManager.commitOffer(this.dialog.getContext(), this.dialog.offerInfo.getOfferId(), this.dialog.editText.getText().toString().trim(), (isSuccess, msg) -> {
                // On success the offer is told the email was committed before the dialog closes;
                // on failure the dialog stays open so the user can try again.
                if (isSuccess) {
                    this.dialog.offerInfo.onEmailCommitted();
                    this.dialog.dismiss();
                } else {
                    Toast.makeText(this.dialog.getContext(), "Network error", Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            Toast.makeText(this.dialog.getContext(), "The mailbox you entered is not in the right format", Toast.LENGTH_SHORT).show();
        }
    }
}
