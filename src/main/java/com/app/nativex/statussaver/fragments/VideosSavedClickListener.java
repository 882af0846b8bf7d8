/*
 * On click, checks that the stored status source is 0 or 1, fetches that source's path, and then
 * has the WhatsappRecentVideosFragmentNew load its status files. An exception anywhere in that
 * sequence opens the all-files access settings screen with request code 1234 instead.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import java.util.Objects;

import utils.AppPreferences;
import utils.StatusPaths;

public final class VideosSavedClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragmentNew fragment;

    public VideosSavedClickListener(WhatsappRecentVideosFragmentNew whatsappRecentVideosFragmentNew) {
        this.fragment = whatsappRecentVideosFragmentNew;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentVideosFragmentNew fragment = this.fragment;
        WhatsappRecentVideosFragmentNew.ReloadSaved reloadSaved = WhatsappRecentVideosFragmentNew.reloadSaved;
        Objects.requireNonNull(fragment);
        try {
            // An unset key reads as 0; any other value returns without loading anything.
            int i = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
            if (i == 0) {
                // The path is not kept, but the call sits in the try, so a failure here takes the
                // settings fallback before any loading starts.
                StatusPaths.getWhatsappPath();
            } else if (i == 1) {
                StatusPaths.getBusinessPath();
            } else {
                return;
            }
            fragment.getStatusFiles();
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            fragment.startActivityForResult(intent, 1234);
        }
    }
}
