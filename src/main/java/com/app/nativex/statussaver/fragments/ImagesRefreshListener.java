/*
 * Pull-to-refresh listener for WhatsappRecentImagesFragment that calls reloadAll and then clears
 * the refresh spinner straight away.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public final class ImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappRecentImagesFragment fragment;

    public ImagesRefreshListener(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        WhatsappRecentImagesFragment whatsAppFragmentNotWork = this.fragment;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        new ArrayList<>();
        whatsAppFragmentNotWork.reloadAll();
        // Refreshing is cleared as soon as reloadAll returns. If reloadAll hands work to another
        // thread, the spinner stops before that work is done.
        whatsAppFragmentNotWork.swipeRefreshLayout.setRefreshing(false);
    }
}
