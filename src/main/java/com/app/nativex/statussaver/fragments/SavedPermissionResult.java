/*
 * Permission result for WhatsappSavedFragment. When every requested permission is granted, it
 * hides the permission prompt, shows the file list container and loads the files. Otherwise it
 * shows a long "denied" toast and leaves the prompt in place.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

import java.util.Map;

public final class SavedPermissionResult implements ActivityResultCallback {
    public final WhatsappSavedFragment fragment;

    public SavedPermissionResult(WhatsappSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        WhatsappSavedFragment whatsAppFragmentNotWorkSaved = this.fragment;
        boolean z = true;
        Map map = (Map) obj;
        // granted only if every requested permission was granted
        for (Object next : map.values()) {
            // The loop stops at the first false. An empty map leaves z true, so a result with no
            // entries counts as granted.
            if (!z) {
                break;
            }
            z = ((Boolean) next).booleanValue();
        }
        if (z) {
            // 8 is View.GONE and 0 is View.VISIBLE. The list container is shown before loadFiles
            // runs.
            whatsAppFragmentNotWorkSaved.llPermissionNeeded.setVisibility(8);
            whatsAppFragmentNotWorkSaved.iofileListSwipeRefreshLayout.setVisibility(0);
            whatsAppFragmentNotWorkSaved.loadFiles();
            return;
        }
        Toast.makeText(whatsAppFragmentNotWorkSaved.getActivity(), whatsAppFragmentNotWorkSaved.getResources().getString(R.string.permission_denied), 1).show();
    }
}
