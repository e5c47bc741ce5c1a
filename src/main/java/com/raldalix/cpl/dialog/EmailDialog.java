/*
 * Dialog fragment that collects the player's email for one offer. onCreateView skins each view
 * with an image URL from the offer's OfferSource. It then wires submit, exit and focus listeners,
 * each handed this fragment so they can reach editText, clickTime and offerInfo. Whatever closes
 * it, onDismiss hands the same OfferInfo back to EmailActivity, which reads its committed flag to
 * choose between the offer page and finishing.
 */
package com.raldalix.cpl.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldalix.cpl.R;
import com.raldalix.cpl.activity.EmailActivity;
import com.raldalix.cpl.network.model.OfferInfo;
import com.raldalix.cpl.network.model.OfferSource;
import com.raldalix.cpl.util.ImageLoader;

/**
 * Asks the player for an email and commits it for the offer. Its views take the offer's images.
 */
public class EmailDialog extends DialogFragment {
    public static final String TAG = "EmailDialog";

    OfferInfo offerInfo;

    EditText editText;

    /**
     * Time of the last accepted submit tap.
     */
    long clickTime = 0;

    /**
     * The offer is set straight on the field; onCreateView and onDismiss both read it, so it must
     * be set before the dialog is shown.
     */
    public static EmailDialog newInstance(OfferInfo offerInfo) {
        EmailDialog dialog = new EmailDialog();
        dialog.offerInfo = offerInfo;
        return dialog;
    }

    boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_email, null);
        this.editText = view.findViewById(R.id.email_edit);
        View submit = view.findViewById(R.id.email_submit);
        OfferSource source = this.offerInfo.getOfferSource();
        // The background image goes on the root view; the other six go on the matching child
        // views, the text field and the submit button.
        ImageLoader.setBackgroundImage(source.getBg(), view);
        ImageLoader.setBackgroundImage(source.getCongratulations(), view.findViewById(R.id.email_congratulations));
        ImageLoader.setBackgroundImage(source.getTextAmazon(), view.findViewById(R.id.email_text_amazon));
        ImageLoader.setBackgroundImage(source.getTheAmazon(), view.findViewById(R.id.email_the_amazon));
        ImageLoader.setBackgroundImage(source.getEmailBg(), this.editText);
        ImageLoader.setBackgroundImage(source.getButton(), submit);
        ImageLoader.setBackgroundImage(source.getNote(), view.findViewById(R.id.email_note));
        submit.setOnClickListener(new EmailSubmitListener(this));
        view.findViewById(R.id.email_exit).setOnClickListener(new EmailExitListener(this));
        this.editText.setOnFocusChangeListener(new EmailFocusListener(this));
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // EmailActivity goes on to the offer page or finishes.
        ((EmailActivity) requireActivity()).onEmailDialogDismissed(this.offerInfo);
    }
}
