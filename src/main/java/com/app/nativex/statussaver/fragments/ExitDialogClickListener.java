/*
 * Handles clicks on an exit prompt, with the action picked by the type given at construction: type
 * 0 dismisses a Dialog target, and any other type finishes the activity of an
 * ExitBottomSheetFragment target.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ExitDialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            default:
                ExitBottomSheetFragment exitBottomSheetFragment = (ExitBottomSheetFragment) this.target;
                // Ends the whole hosting activity, not just the sheet.
                exitBottomSheetFragment.activity.finish();
                return;
        }
    }
}
