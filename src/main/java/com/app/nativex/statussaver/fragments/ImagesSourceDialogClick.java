/*
 * Dialog button handler that closes the dialog, switches StatusPaths to the set matching the
 * stored "currentstatussource" preference, and then asks the images fragment to pick its status
 * folder.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import utils.AppPreferences;
import utils.StatusPaths;

public final class ImagesSourceDialogClick implements View.OnClickListener {
    public final WhatsappRecentImagesFragment callback;
    public final Dialog dialog;

    public ImagesSourceDialogClick(WhatsappRecentImagesFragment callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment anonymousClass2 = this.callback;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // Source 0, which is also the value when the preference is unset, selects the default
        // paths and 1 selects the alternate ones. Any other value returns without opening the
        // picker.
        int i = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        if (i != 0) {
            if (i != 1) {
                return;
            }
            StatusPaths.useAlternate();
        } else {
            StatusPaths.useDefault();
        }
        WhatsappRecentImagesFragment fragment = anonymousClass2;
        // Reached only after one of the two path sets has been selected.
        fragment.pickStatusFolder();
    }
}
