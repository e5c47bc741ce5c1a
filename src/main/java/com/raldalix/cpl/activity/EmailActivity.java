package com.raldalix.cpl.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.raldalix.cpl.dialog.CPLDialog;
import com.raldalix.cpl.dialog.EmailDialog;
import com.raldalix.cpl.network.model.OfferInfo;

/**
 * Shows the email dialog for the Intent's "offer", then, once the email is committed, the offer
 * page; finishes when they close.
 */
public class EmailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OfferInfo offerInfo = (OfferInfo) getIntent().getSerializableExtra("offer");
        EmailDialog.newInstance(offerInfo).show(getSupportFragmentManager(), EmailDialog.TAG);
    }

    public void onEmailDialogDismissed(OfferInfo offerInfo) {
        if (offerInfo.isEmailCommitted()) {
            CPLDialog.newInstance(offerInfo).show(getSupportFragmentManager(), CPLDialog.TAG);
        } else {
            finish();
        }
    }
}
