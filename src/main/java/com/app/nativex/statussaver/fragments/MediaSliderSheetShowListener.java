/*
 * Once the slider's bottom sheet dialog is on screen, looks up its design_bottom_sheet container
 * and forces it fully open. Skipping the collapsed state means a drag down closes the sheet
 * instead of leaving it at peek height.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MediaSliderSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public MediaSliderSheetShowListener(BottomSheetDialog dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.sheet;
        int i = MediaSliderBottomsheetFragment.classInit;
        // A missing container makes BottomSheetBehavior.from receive null.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // The container must have a BottomSheetBehavior in its layout params, as the material
        // sheet layout gives it; otherwise from() throws.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        behavior.setSkipCollapsed(true);
        // Expanding after skipCollapsed means the sheet appears at full height straight away.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
