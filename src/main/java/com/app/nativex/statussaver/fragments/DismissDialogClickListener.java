package com.app.nativex.statussaver.fragments;

import android.view.View;

/**
 * Keeps the dialog passed at construction; every click calls its dismiss().
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final BillingDialogFragment dialog;

    public DismissDialogClickListener(BillingDialogFragment billingDialogFragment) {
        this.dialog = billingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BillingDialogFragment dialogFragment = dialog;
        dialogFragment.dismiss();
    }
}
