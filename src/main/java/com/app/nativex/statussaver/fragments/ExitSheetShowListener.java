/*
 * When the exit bottom sheet dialog appears, gives its sheet container a custom background and
 * opens it at full height, so a collapsed peek state is never shown.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExitSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public ExitSheetShowListener(BottomSheetDialog dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.sheet;
        // The lookup runs in onShow, once the dialog's views exist; if the id is missing,
        // findViewById returns null and setBackgroundResource throws NullPointerException.
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        frameLayout.setBackgroundResource(R.drawable.bg_exit_bt);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        // With the collapsed state skipped, dragging the sheet down hides it rather than stopping
        // at peek height.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
