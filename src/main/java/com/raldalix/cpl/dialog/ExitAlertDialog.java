/*
 * Confirmation prompt shown over the CPL dialog when back is pressed with no page history left. It
 * reports the choice by calling its target fragment's onActivityResult with REQUEST_EXIT_ALERT,
 * RESULT_OK and an Intent whose RESPONSE_EXIT_EXTRA_KEY extra is RESPONSE_EXIT or RESPONSE_CANCEL,
 * then dismisses itself. Back presses and outside touches are blocked, so its two buttons are the
 * only way out.
 */
package com.raldalix.cpl.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldalix.cpl.R;

public class ExitAlertDialog extends DialogFragment {

    public static final String TAG = "ExitAlertDialog";

    public static final int REQUEST_EXIT_ALERT = 100;

    public static final String RESPONSE_EXIT_EXTRA_KEY = "response_exit_extra_key";

    public static final int RESPONSE_EXIT = 0;

    public static final int RESPONSE_CANCEL = 1;

    /**
     * If there is no target fragment, nothing is reported and the prompt just closes. The result
     * is delivered by a direct call on the caller's thread, before dismiss.
     */
    final void close(int response) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(RESPONSE_EXIT_EXTRA_KEY, response);
            getTargetFragment().onActivityResult(REQUEST_EXIT_ALERT, Activity.RESULT_OK, intent);
        }
        this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_exit_alert, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        // The transparent background and a dim amount of zero leave only the inflated layout
        // visible over the dialog beneath.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.0f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getDialog().setCanceledOnTouchOutside(false);
        // Consumes every back-key event, down and up, so back cannot dismiss the prompt.
        this.getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return false;
        });
        view.findViewById(R.id.bt_exit).setOnClickListener(new ExitButtonListener(this));
        view.findViewById(R.id.bt_cancel).setOnClickListener(new CancelButtonListener(this));
    }
}
