/*
 * Click handler for the exit prompt's exit button: it logs the tap at debug level, then closes the
 * prompt, reporting RESPONSE_EXIT to its target fragment.
 */
package com.raldalix.cpl.dialog;

import android.view.View;

import com.raldalix.cpl.util.Logger;

class ExitButtonListener implements View.OnClickListener {

    final ExitAlertDialog dialog;

    ExitButtonListener(ExitAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Logger.debug(ExitAlertDialog.TAG, "CPL track", "退出CPL提示界面");
        this.dialog.close(ExitAlertDialog.RESPONSE_EXIT);
    }
}
