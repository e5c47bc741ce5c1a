/*
 * Mirrors the email field's focus onto its selected state, so the field is marked selected exactly
 * while it has focus.
 */
package com.raldalix.cpl.dialog;

import android.view.View;

class EmailFocusListener implements View.OnFocusChangeListener {
    final EmailDialog dialog;

    EmailFocusListener(EmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.dialog.editText.setSelected(hasFocus);
    }
}
