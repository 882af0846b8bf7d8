/*
 * On click, closes the given dialog and passes a fixed document tree URI and the owning
 * WhatsappRecentVideosFragment's waMediaLauncher to the static openDocumentTree.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import utils.StatusPaths;

public final class FolderPickDialogClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragment owner;
    public final Dialog dialog;

    public FolderPickDialogClickListener(WhatsappRecentVideosFragment callback, Dialog dialog) {
        this.owner = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentVideosFragment callback = this.owner;
        Dialog dialog = this.dialog;
        // Throws NullPointerException if no fragment was given, before the dialog is touched.
        Objects.requireNonNull(callback);
        dialog.dismiss();
        String[] strArr = StatusPaths.STORAGE_PERMISSIONS;
        WhatsappRecentVideosFragment whatsappRecentVideosFragment = callback;
        // waMediaLauncher is read when the click happens, so a value assigned to it after this
        // listener was built is still used.
        WhatsappRecentVideosFragment.openDocumentTree(whatsappRecentVideosFragment, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", whatsappRecentVideosFragment.waMediaLauncher);
    }
}
