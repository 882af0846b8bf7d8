/*
 * Closes the exit bottom sheet whenever a view bound to this listener is clicked; the host
 * activity keeps running.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

/**
 * Every click is handed to the exit sheet fragment's dismiss().
 */
public final class ExitSheetClickListener implements View.OnClickListener {
    public final ExitBottomSheetFragment fragment;

    public ExitSheetClickListener(ExitBottomSheetFragment exitBottomSheetFragment) {
        this.fragment = exitBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        // Widening the reference to BottomSheetDialogFragment changes only the static type, and
        // dismiss() still runs on the same fragment.
        com.google.android.material.bottomsheet.BottomSheetDialogFragment sheetFragment = this.fragment;
        sheetFragment.dismiss();
    }
}
