/*
 * Closes the dialog it was built with on every click; the clicked view is ignored.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
