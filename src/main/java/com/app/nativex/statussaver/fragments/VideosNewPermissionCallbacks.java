/*
 * Turns a permission result map into a granted or denied flag on a
 * WhatsappRecentVideosFragmentNew's adapter and shows a matching long toast. The separate method c
 * forwards one field of a c2_2 to a listener.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

import f4.c2_2;
import f4.f2_2;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import adapters.PermissionState;

/**
 * onActivityResult expects a WhatsappRecentVideosFragmentNew target, c a c2_2. A mismatch throws
 * ClassCastException.
 */
public final class VideosNewPermissionCallbacks implements ActivityResultCallback, d6.o_2.a_2 {
    public final Object target;

    public VideosNewPermissionCallbacks(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentVideosFragmentNew fragment = (WhatsappRecentVideosFragmentNew) this.target;
        Map map = (Map) obj;
        Objects.requireNonNull(fragment);
        // granted starts true and the loop stops at the first false value, so an empty map counts
        // as granted; values true, false give denied.
        Iterator it = map.values().iterator();
        boolean granted = true;
        // stops at the first permission that was not granted
        while (it.hasNext() && (granted = ((Boolean) it.next()).booleanValue())) {
        }
        // Unlike the images callback, nothing is reloaded here; only the adapter's flag and the
        // toast change.
        PermissionState permissionState = fragment.adapter;
        if (granted) {
            // The flag is set before the toast, so it already holds the new value even if showing
            // the toast fails.
            permissionState.setGranted(Boolean.TRUE);
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
            return;
        }
        permissionState.setGranted(Boolean.FALSE);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
    }

    @Override
    public void c(Object obj) {
        c2_2 info = (c2_2) this.target;
        f2_2.d_2 listener = (f2_2.d_2) obj;
        int i = f4.t0_2.m0;
        // Passes only the target's f field to the listener's h0.
        listener.h0(info.f);
    }
}
