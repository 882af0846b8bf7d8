package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Styles and opens the exit sheet once the dialog is shown.
 */
public final class ExitSheetShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.a_2 sheet;

    public ExitSheetShowListener(com.google.android.material.bottomsheet.a_2 dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        e.m_2 dialog = this.sheet;
        int i = ExitBottomSheetFragment.classInit;
        // If design_bottom_sheet is not found, setBackgroundResource throws NullPointerException.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackgroundResource(R.drawable.bg_exit_bt);
        BottomSheetBehavior behavior = BottomSheetBehavior.x(frameLayout);
        behavior.H = true;
        behavior.E(3);
    }
}
