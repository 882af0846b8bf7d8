package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import utils.StatusPaths;

public final class ImagesFolderPickClickAlt implements View.OnClickListener {
    public final WhatsappRecentImagesFragment$9 callback;
    public final Dialog dialog;

    public ImagesFolderPickClickAlt(WhatsappRecentImagesFragment$9 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment$9 whatsAppFragmentNotWorkImages_9 = this.callback;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        String[] paths = StatusPaths.paths;
        WhatsappRecentImagesFragment fragment = whatsAppFragmentNotWorkImages_9.this$0;
        WhatsappRecentImagesFragment.openDocumentTree(fragment, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", fragment.storageTreeLauncher);
    }
}
