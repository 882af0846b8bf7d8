package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * When the saved-media sheet is shown, its behavior is configured on the design_bottom_sheet
 * container.
 */
public final class MediaSavedSheetShowListener implements DialogInterface.OnShowListener {
    public final com.google.android.material.bottomsheet.a_2 sheet;

    public MediaSavedSheetShowListener(com.google.android.material.bottomsheet.a_2 dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        e.m_2 dialog = this.sheet;
        int i = MediaSliderSavedFragment.classInit;
        // A missing container makes BottomSheetBehavior.x receive null.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.x(frameLayout);
        behavior.H = true;
        behavior.E(3);
    }
}
