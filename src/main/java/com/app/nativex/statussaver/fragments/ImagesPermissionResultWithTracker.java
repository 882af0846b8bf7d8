/*
 * Handles a multi-permission result for WhatsappRecentImagesFragment and also implements the c
 * method of a one-method interface. The result handler only flips the adapter's granted flag and
 * shows a long toast; unlike ImagesPermissionResult, it reloads no files. The method that is
 * invoked decides what the target must be: the images fragment for onActivityResult, or a c2_2 for
 * c.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;

import adapters.PermissionState;

import f4.c2_2;
import f4.f2_2;

import java.util.Map;

public final class ImagesPermissionResultWithTracker implements ActivityResultCallback, d6.o_2.a_2 {
    public final Object target;

    public ImagesPermissionResultWithTracker(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentImagesFragment whatsAppImagesOnly = (WhatsappRecentImagesFragment) this.target;
        boolean z = true;
        Map map = (Map) obj;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        // granted only if every requested permission was granted
        for (Object next : map.values()) {
            // The loop stops at the first false. An empty map leaves z true, so a result with no
            // entries is treated as granted.
            if (!z) {
                break;
            }
            z = ((Boolean) next).booleanValue();
        }
        // The adapter is read once before branching, and both branches call setGranted on it.
        PermissionState permissionState = whatsAppImagesOnly.permissionState;
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (z) {
            permissionState.setGranted(Boolean.valueOf(true));
            activity = whatsAppImagesOnly.getActivity();
            resources = whatsAppImagesOnly.getResources();
            messageId = R.string.permissiion_granted;
        } else {
            permissionState.setGranted(Boolean.valueOf(false));
            activity = whatsAppImagesOnly.getActivity();
            resources = whatsAppImagesOnly.getResources();
            messageId = R.string.permission_denied;
        }
        // A length of 1 is Toast.LENGTH_LONG. Only the string id depends on the outcome.
        Toast.makeText(activity, resources.getString(messageId), 1).show();
    }

    @Override
    public void c(Object obj) {
        // The same target field must be a c2_2 here, so an instance built around the fragment
        // cannot serve this method.
        c2_2 ruleItem = (c2_2) this.target;
        f2_2.d_2 ruleViewHolder = (f2_2.d_2) obj;
        int value = f4.t0_2.m0;
        // Passes the target's g value to L on the view holder given as the argument.
        ruleViewHolder.L(ruleItem.g);
    }
}
