/*
 * Runnable that branches on an integer action code fixed at construction and casts the stored
 * target to the type that code expects. Action 0 finishes a video load for
 * WhatsappRecentVideosFragmentNew after LoadVideosTask posts it through the fragment's handler. It
 * hides the empty-result text when videos were found, bumps a stored counter, and installs a
 * freshly built adapter. Actions 1, 2 and every other code each call one method on their own
 * target type. A target of the wrong type for the code makes run throw ClassCastException.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

import com.app.nativex.statussaver.MyApp;

import adapters.PermissionState;
import utils.AppPreferences;

import f4.t2_2;

import java.util.Set;

public final class FragmentTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the videos fragment, 1 and 2 for their own targets, and any
     * other value falls to the default branch.
     */
    public final int action;
    public final Object target;

    public FragmentTaskRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    WhatsappRecentVideosFragmentNew whatsAppFragmentNotWorkVideos = (WhatsappRecentVideosFragmentNew) this.target;
                    try {
                        // The empty-result text is only hidden here, never shown, so an empty list
                        // leaves its visibility as it was.
                        if (whatsAppFragmentNotWorkVideos.videoModels.size() > 0) {
                            whatsAppFragmentNotWorkVideos.noResultText.setVisibility(View.GONE);
                            // Each load that finds at least one video adds one to "apprating",
                            // which starts from 0 when unset; for example, a stored 4 becomes 5.
                            int count = AppPreferences.getInstance(MyApp.instance).preferences.getInt("apprating", 0) + 1;
                            AppPreferences.getInstance(MyApp.instance).preferences.edit().putInt("apprating", count).apply();
                        }
                        // The adapter is rebuilt on every load from the current list, even an
                        // empty one, and the fragment is set as its listener before it is attached
                        // to the list view.
                        PermissionState adapter = new PermissionState(whatsAppFragmentNotWorkVideos.getActivity(), whatsAppFragmentNotWorkVideos.videoModels);
                        whatsAppFragmentNotWorkVideos.adapter = adapter;
                        adapter.listener = whatsAppFragmentNotWorkVideos;
                        whatsAppFragmentNotWorkVideos.recyclerView.setAdapter(adapter);
                        whatsAppFragmentNotWorkVideos.progressLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                {
                    t2_2 source = (t2_2) this.target;
                    int value = t2_2.c_2.b;
                    source.d();
                    return;
                }
            case 2:
                {
                    k5.o_2 holder = (k5.o_2) this.target;
                    Set<Integer> ids = k5.o_2.p0;
                    holder.C();
                    return;
                }
            // Any action other than 0, 1 or 2 lands here, so the target must be this type.
            default:
                {
                    com.google.android.exoplayer2.ui.c_2 view = (com.google.android.exoplayer2.ui.c_2) this.target;
                    int value = com.google.android.exoplayer2.ui.c_2.w0;
                    view.m();
                    return;
                }
        }
    }
}
