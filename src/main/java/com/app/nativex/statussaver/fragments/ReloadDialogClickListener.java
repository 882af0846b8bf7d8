/*
 * On click, closes the dialog and reads status source 0 or 1 from preferences. It gets that
 * source's path and has the WhatsappRecentVideosFragment held by the WhatsappOpenClickListener
 * owner open a folder picker at that path.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import java.util.Objects;

import app.listeners.WhatsappOpenClickListener;

import utils.AppPreferences;
import utils.StatusPaths;

public final class ReloadDialogClickListener implements View.OnClickListener {
    public final WhatsappOpenClickListener owner;
    public final Dialog dialog;

    public ReloadDialogClickListener(WhatsappOpenClickListener callback, Dialog dialog) {
        this.owner = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WhatsappOpenClickListener callback = this.owner;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(callback);
        dialog.dismiss();
        // A missing key reads as 0; any other value returns after the dialog has already closed,
        // so the click only closes it.
        int i = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
        String str = "";
        if (i == 0) {
            str = StatusPaths.getWhatsappPath();
        } else if (i == 1) {
            str = StatusPaths.getBusinessPath();
        } else {
            return;
        }
        // owner.target must be a WhatsappRecentVideosFragment, or this cast throws
        // ClassCastException.
        WhatsappRecentVideosFragment fragment = (WhatsappRecentVideosFragment) callback.target;
        fragment.openFolderPicker(str);
    }
}
