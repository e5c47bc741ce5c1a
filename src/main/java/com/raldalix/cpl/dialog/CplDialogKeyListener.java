/*
 * Handles the back key for the CPL dialog. A press first walks back through the web view's
 * history. Only when there is no earlier page does it show an ExitAlertDialog targeted at the CPL
 * dialog, and the dialog then gets the user's choice through onActivityResult.
 */
package com.raldalix.cpl.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CplDialogKeyListener implements DialogInterface.OnKeyListener {

    final CPLDialog dialog;

    CplDialogKeyListener(CPLDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only a back-key press (ACTION_DOWN) is acted on; every other event returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.dialog.webView.canGoBack()) {
                this.dialog.webView.goBack();
            } else {
                // A prompt that is already showing still consumes the key, so repeated presses
                // never stack a second prompt.
                if (this.dialog.exitAlertDialog != null) {
                    return true;
                }
                this.dialog.exitAlertDialog = new ExitAlertDialog();
                this.dialog.exitAlertDialog.setTargetFragment(dialog, ExitAlertDialog.REQUEST_EXIT_ALERT);
                this.dialog.exitAlertDialog.show(this.dialog.getFragmentManager(), ExitAlertDialog.TAG);
            }
            return true;
        }

        return false;
    }
}
