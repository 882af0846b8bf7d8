/*
 * Permission result for WhatsappRecentVideosFragment. It marks the fragment's adapter as granted
 * when every requested permission came back true, and as denied otherwise. It then shows a long
 * toast naming the outcome. Only the adapter flag changes; no files are reloaded and the static
 * ReloadImages callback is never called.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;

import adapters.PermissionState;

import java.util.Map;

public final class VideosPermissionCallback implements ActivityResultCallback {
    public final WhatsappRecentVideosFragment fragment;

    public VideosPermissionCallback(WhatsappRecentVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        WhatsappRecentVideosFragment whatsAppVideosOnly = this.fragment;
        boolean z = true;
        Map map = (Map) obj;
        WhatsappRecentVideosFragment.ReloadImages reloadImages = WhatsappRecentVideosFragment.reloadImagesCallback;
        // granted only if every requested permission was granted
        for (Object next : map.values()) {
            // The loop stops at the first false. An empty map leaves z true, so a result with no
            // entries counts as granted.
            if (!z) {
                break;
            }
            z = ((Boolean) next).booleanValue();
        }
        // In this fragment the PermissionState lives in the adapter field, which must be set
        // before a result arrives.
        PermissionState permissionState = whatsAppVideosOnly.adapter;
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (z) {
            permissionState.setGranted(Boolean.valueOf(true));
            activity = whatsAppVideosOnly.getActivity();
            resources = whatsAppVideosOnly.getResources();
            messageId = R.string.permissiion_granted;
        } else {
            permissionState.setGranted(Boolean.valueOf(false));
            activity = whatsAppVideosOnly.getActivity();
            resources = whatsAppVideosOnly.getResources();
            messageId = R.string.permission_denied;
        }
        // A length of 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, resources.getString(messageId), 1).show();
    }
}
