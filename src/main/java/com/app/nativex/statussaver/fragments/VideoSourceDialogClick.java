/*
 * Dialog button handler that closes the dialog and switches StatusPaths to the source stored under
 * "currentstatussource". It then opens the status folder picker through the fragment held by its
 * AllowClick callback.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import utils.AppPreferences;
import utils.StatusPaths;

public final class VideoSourceDialogClick implements View.OnClickListener {
    public final AllowClick callback;
    public final Dialog dialog;

    public VideoSourceDialogClick(AllowClick callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // Source 0, which is also the value when unset, selects the default paths and 1 selects
        // the alternate ones. Any other value returns before the picker opens.
        int i = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (i != 0) {
            if (i != 1) {
                return;
            }
            StatusPaths.useAlternate();
        } else {
            StatusPaths.useDefault();
        }
        // Reached only after one of the two path sets has been selected.
        callback.fragment.openStatusFolderPicker();
    }
}
