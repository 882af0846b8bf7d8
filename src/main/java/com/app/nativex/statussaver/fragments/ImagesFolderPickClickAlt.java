/*
 * Dialog button handler that closes the dialog and passes the fragment, a fixed document-tree URI
 * and the fragment's storageTreeLauncher to the static openDocumentTree helper. It mirrors
 * ImagesFolderPickClick, which passes pickFolderLauncher.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import utils.StatusPaths;

public final class ImagesFolderPickClickAlt implements View.OnClickListener {
    public final WhatsappRecentImagesFragment callback;
    public final Dialog dialog;

    public ImagesFolderPickClickAlt(WhatsappRecentImagesFragment callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment whatsAppFragmentNotWorkImages_9 = this.callback;
        Dialog dialog = this.dialog;
        // Dismissed before the helper runs, so the dialog is already closed when the next screen
        // starts.
        dialog.dismiss();
        String[] paths = StatusPaths.STORAGE_PERMISSIONS;
        WhatsappRecentImagesFragment fragment = whatsAppFragmentNotWorkImages_9;
        // Passing storageTreeLauncher is the only difference from ImagesFolderPickClick.
        WhatsappRecentImagesFragment.openDocumentTree(fragment, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", fragment.storageTreeLauncher);
    }
}
