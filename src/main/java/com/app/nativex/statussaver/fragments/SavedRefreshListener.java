/*
 * Pull-to-refresh for WhatsappSavedFragment that reloads the files only when PermissionChecker
 * reports no permission is still required, and always stops the spinner.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import utils.PermissionChecker;

import java.util.ArrayList;

public final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappSavedFragment fragment;

    public SavedRefreshListener(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        WhatsappSavedFragment whatsAppFragmentNotWorkSaved = this.fragment;
        new ArrayList<>();
        if (!PermissionChecker.isPermissionRequired()) {
            whatsAppFragmentNotWorkSaved.loadFiles();
        }
        // Reached on both paths, so the spinner also stops when nothing was reloaded.
        whatsAppFragmentNotWorkSaved.iofileListSwipeRefreshLayout.setRefreshing(false);
    }
}
