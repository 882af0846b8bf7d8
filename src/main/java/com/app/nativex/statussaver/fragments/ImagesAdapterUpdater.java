/*
 * Runs the UI half of an image load: LoadImagesTask builds the fragment's imageModels on its own
 * thread, then posts this through the fragment's handler. The runnable updates the empty-result
 * text and the "apprating" counter, installs a new adapter over the list, and hides the progress
 * layout.
 */
package com.app.nativex.statussaver.fragments;

import com.app.nativex.statussaver.MyApp;

import adapters.PermissionState;
import utils.AppPreferences;

import java.util.ArrayList;

public final class ImagesAdapterUpdater implements Runnable {
    public final WhatsappRecentImagesFragment fragment;

    public ImagesAdapterUpdater(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WhatsappRecentImagesFragment whatsAppFragmentNotWorkImage = this.fragment;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        try {
            // Visibility 8 is View.GONE. A non-empty list hides the empty text and raises
            // "apprating" by one, for example from 2 to 3.
            if (whatsAppFragmentNotWorkImage.imageModels.size() > 0) {
                whatsAppFragmentNotWorkImage.noResultText.setVisibility(8);
                int count = AppPreferences.getInstance(MyApp.instance).preferences.getInt("apprating", 0) + 1;
                AppPreferences.getInstance(MyApp.instance).preferences.edit().putInt("apprating", count).apply();
            } else {
                // An empty list is swapped for a fresh empty list before it is handed to the
                // adapter.
                whatsAppFragmentNotWorkImage.imageModels = new ArrayList<>();
            }
            PermissionState adapter = new PermissionState(whatsAppFragmentNotWorkImage.getActivity(), whatsAppFragmentNotWorkImage.imageModels);
            // The adapter is stored in permissionState, the field that the image permission
            // callbacks later call setGranted on.
            whatsAppFragmentNotWorkImage.permissionState = adapter;
            adapter.listener = whatsAppFragmentNotWorkImage;
            whatsAppFragmentNotWorkImage.recyclerView.setAdapter(adapter);
            whatsAppFragmentNotWorkImage.progressLayout.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
