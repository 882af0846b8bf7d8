/*
 * Runs one of two click actions, picked by the type fixed at construction. Type 0 closes a dialog,
 * then passes a fixed document tree URI and the fragment's waMediaLauncher to the static
 * WhatsappRecentVideosFragment.openDocumentTree. Any other type has a DirectChatFragment start an
 * activity for a result. Both Object fields are cast only when a click arrives, so a wrong pairing
 * fails with ClassCastException on the click, not at construction.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import utils.StatusPaths;

/**
 * Type 0 expects a WhatsappRecentVideosFragment and a Dialog. Any other type expects a
 * DirectChatFragment and an Intent.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public DialogActionClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WhatsappRecentVideosFragment callback = (WhatsappRecentVideosFragment) this.first;
                Dialog dialog = (Dialog) this.second;
                Objects.requireNonNull(callback);
                // The dialog is closed before the tree is opened, so it is already gone even if
                // openDocumentTree throws.
                dialog.dismiss();
                String[] strArr = StatusPaths.STORAGE_PERMISSIONS;
                WhatsappRecentVideosFragment whatsappRecentVideosFragment = callback;
                WhatsappRecentVideosFragment.openDocumentTree(whatsappRecentVideosFragment, "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA", whatsappRecentVideosFragment.waMediaLauncher);
                return;
            default:
                DirectChatFragment directChatFragment = (DirectChatFragment) this.first;
                Intent intent = (Intent) this.second;
                // The result comes back to the fragment's onActivityResult under request code 17.
                directChatFragment.startActivityForResult(intent, 17);
                return;
        }
    }
}
