/*
 * Full-screen dialog fragment that hosts the offer page in a WebView with JavaScript on.
 * EmailActivity shows it once the email is committed. A CplWebViewClient and a
 * CplDialogKeyListener, each given this fragment, share its fields, and ExitAlertDialog's answer
 * comes back through onActivityResult.
 */
package com.raldalix.cpl.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raldalix.cpl.R;
import com.raldalix.cpl.network.model.OfferInfo;

/**
 * Shows the offer page; Back walks its history, then asks with ExitAlertDialog.
 */
public class CPLDialog extends DialogFragment {
    public static final String TAG = "CPLDialog";

    OfferInfo offerInfo;

    WebView webView;

    /**
     * Set by CplWebViewClient when the first page has finished.
     */
    boolean loaded = false;

    String firstUrl;

    ExitAlertDialog exitAlertDialog;

    /**
     * The offer is set straight on the field, so the fragment must be built here before it is
     * shown; onCreateView reads it to load the page.
     */
    public static CPLDialog newInstance(OfferInfo offerInfo) {
        CPLDialog dialog = new CPLDialog();
        dialog.offerInfo = offerInfo;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the WebView itself, inflated with no parent, so it is returned as
        // the whole content view.
        this.webView = (WebView) inflater.inflate(R.layout.dialog_cpl, null);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new CplWebViewClient(this));
        this.webView.loadUrl(this.offerInfo.getUrl());
        return this.webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog exists, to stretch its window from the default dialog
        // size to the full screen.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getDialog().setOnKeyListener(new CplDialogKeyListener(this));
    }

    /**
     * ExitAlertDialog's answer: on RESPONSE_EXIT the page closes and the activity ends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes are ignored, and an answer without the extra counts as
        // RESPONSE_CANCEL, which keeps the page open.
        if (requestCode == ExitAlertDialog.REQUEST_EXIT_ALERT) {
            this.exitAlertDialog = null;
            if (data.getIntExtra(ExitAlertDialog.RESPONSE_EXIT_EXTRA_KEY, ExitAlertDialog.RESPONSE_CANCEL) == ExitAlertDialog.RESPONSE_EXIT) {
                this.dismiss();
                this.requireActivity().finish();
            }
        }
    }
}
