/*
 * Click handler that launches the fragment's filePickerLauncher with the StatusPaths storage
 * permission list, but only while PermissionChecker reports that a permission is still required;
 * otherwise the click does nothing.
 */
package com.app.nativex.statussaver.fragments;

import android.os.Build;
import android.view.View;

import utils.PermissionChecker;
import utils.StatusPaths;

public final class SavedStoragePermissionClick implements View.OnClickListener {
    public final WhatsappSavedFragment fragment;

    public SavedStoragePermissionClick(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsappSavedFragment whatsAppFragmentNotWorkSaved = this.fragment;
        int i = Build.VERSION.SDK_INT;
        if (PermissionChecker.isPermissionRequired()) {
            // On API level 30 and above, a failure to launch is caught and printed. Below 30, the
            // same call runs without a catch.
            if (i >= 30) {
                try {
                    // A null second argument means no launch options are passed.
                    whatsAppFragmentNotWorkSaved.filePickerLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            whatsAppFragmentNotWorkSaved.filePickerLauncher.launch(StatusPaths.STORAGE_PERMISSIONS, null);
        }
    }
}
