/*
 * Serves three callback roles from one object, and each role casts the shared target field to the
 * type it needs. onActivityResult treats the target as a WhatsappRecentImagesFragment, onRefresh
 * as a WhatsappRecentVideosFragmentNew, and c as a c2_2. Only the role that matches the target's
 * real type can run; the others throw ClassCastException.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.R;

import f4.c2_2;
import f4.f2_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class PermissionAndRefreshCallbacks implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, d6.o_2.a_2 {
    public final Object target;

    public PermissionAndRefreshCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentImagesFragment fragment = (WhatsappRecentImagesFragment) this.target;
        Map map = (Map) obj;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        Objects.requireNonNull(fragment);
        // Only the map's Boolean values are read; its keys play no part in the outcome.
        Iterator it = map.values().iterator();
        boolean granted = true;
        // stops at the first permission that was not granted
        while (it.hasNext() && (granted = ((Boolean) it.next()).booleanValue())) {
        }
        // An empty map leaves granted true, so getting no answers counts as granted. Example:
        // values true, false, true stop the loop at the second entry with granted false.
        if (granted) {
            // Images load first, then the static reloadVideosCallback is asked to reload if it is
            // set, and only after that is the state marked as granted.
            fragment.loadImages();
            if (WhatsappRecentImagesFragment.reloadVideosCallback != null) {
                WhatsappRecentImagesFragment.reloadVideosCallback.reload();
            }
            fragment.permissionState.setGranted(Boolean.TRUE);
            // 1 is Toast.LENGTH_LONG.
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.permissiion_granted), 1).show();
            return;
        }
        fragment.permissionState.setGranted(Boolean.FALSE);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.permission_denied), 1).show();
    }

    @Override
    public void onRefresh() {
        WhatsappRecentVideosFragmentNew fragment = (WhatsappRecentVideosFragmentNew) this.target;
        WhatsappRecentVideosFragmentNew.ReloadSaved reloadSaved = WhatsappRecentVideosFragmentNew.reloadSaved;
        Objects.requireNonNull(fragment);
        new ArrayList();
        // updatePermissionView is called and the refresh indicator is turned off at once, so the
        // spinner does not wait for anything that call starts.
        fragment.updatePermissionView();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void c(Object obj) {
        c2_2 info = (c2_2) this.target;
        f2_2.d_2 listener = (f2_2.d_2) obj;
        int i = f4.t0_2.m0;
        // Passes the target's l and e fields to the listener's K.
        listener.K(info.l, info.e);
    }
}
