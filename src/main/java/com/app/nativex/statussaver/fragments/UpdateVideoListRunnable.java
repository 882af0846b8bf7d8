/*
 * Applies the video list in WhatsappRecentVideosFragment to its views: it hides the empty-result
 * text when there are videos, attaches a fresh adapter and hides the progress layout.
 * VideoLoadRunnable posts it to the fragment's handler once loading ends.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import com.app.nativex.statussaver.MyApp;

import adapters.PermissionState;
import utils.AppPreferences;

public final class UpdateVideoListRunnable implements Runnable {

    public final WhatsappRecentVideosFragment fragment;

    public UpdateVideoListRunnable(WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WhatsappRecentVideosFragment whatsappRecentVideosFragment = this.fragment;
        try {
            if (whatsappRecentVideosFragment.videoList.size() > 0) {
                // With an empty list, noResultText keeps its current visibility.
                whatsappRecentVideosFragment.noResultText.setVisibility(View.GONE);
                // bump the stored "apprating" counter
                int ratingCount = AppPreferences.getInstance(MyApp.instance).preferences.getInt("apprating", 0) + 1;
                // Reads and writes go through the same preferences, so a stored 4 becomes 5;
                // apply() saves without blocking this run.
                AppPreferences.getInstance(MyApp.instance).preferences.edit().putInt("apprating", ratingCount).apply();
            }

            // Each run builds a new PermissionState adapter from the current videoList, replacing
            // any earlier one; the fragment is set as its listener before it is attached.
            whatsappRecentVideosFragment.adapter = new PermissionState(whatsappRecentVideosFragment.getActivity(), whatsappRecentVideosFragment.videoList);
            whatsappRecentVideosFragment.adapter.listener = whatsappRecentVideosFragment;
            whatsappRecentVideosFragment.recyclerView.setAdapter(whatsappRecentVideosFragment.adapter);
            whatsappRecentVideosFragment.progressLayout.setVisibility(View.GONE);

        } catch (Exception e_) {
            // Any exception is only printed, and an early failure leaves the progress layout
            // visible.
            e_.printStackTrace();
        }
    }
}
