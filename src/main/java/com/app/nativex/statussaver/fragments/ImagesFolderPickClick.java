package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import utils.StatusPaths;

public final class ImagesFolderPickClick implements View.OnClickListener {
    public final WhatsappRecentImagesFragment$10 callback;
    public final Dialog dialog;

    public ImagesFolderPickClick(WhatsappRecentImagesFragment$10 callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment$10 whatsAppFragmentNotWorkImages_10 = this.callback;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        String[] paths = StatusPaths.paths;
        WhatsappRecentImagesFragment fragment = whatsAppFragmentNotWorkImages_10.this$0;
        WhatsappRecentImagesFragment.openDocumentTree(fragment, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", fragment.pickFolderLauncher);
    }
}
