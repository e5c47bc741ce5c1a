/*
 * Click handler for the exit prompt's cancel button: it logs the tap at debug level, then closes
 * the prompt through ExitAlertDialog.close with RESPONSE_CANCEL, which reports that choice to the
 * prompt's target fragment.
 */
package com.raldalix.cpl.dialog;

import android.view.View;

import com.raldalix.cpl.util.Logger;

class CancelButtonListener implements View.OnClickListener {
    final ExitAlertDialog dialog;

    CancelButtonListener(ExitAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Logger.debug(ExitAlertDialog.TAG, "CPL track", "取消CPL提示界面");
        this.dialog.close(ExitAlertDialog.RESPONSE_CANCEL);
    }
}
