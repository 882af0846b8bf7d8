/*
 * Handles a multi-permission result for WhatsappRecentImagesFragment and also implements a
 * one-method interface. On the result it checks whether every requested permission came back true.
 * If so, it reloads the fragment's files, calls the static ReloadVideos callback when one is set,
 * and marks the adapter granted; otherwise it marks the adapter denied. Either way a long toast
 * reports the outcome. The target field is an Object and is cast to the fragment only inside
 * onActivityResult.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;

import java.util.Map;

public final class ImagesPermissionResult implements ActivityResultCallback, d6.o_2.a_2 {
    public final Object target;

    public ImagesPermissionResult(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentImagesFragment whatsAppFragmentNotWork = (WhatsappRecentImagesFragment) this.target;
        boolean z = true;
        Map map = (Map) obj;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        // granted only if every requested permission was granted
        for (Object next : map.values()) {
            // The loop stops at the first false. An empty map leaves z true, so a result with no
            // entries counts as granted; {A: true, B: false} ends with z false.
            if (!z) {
                break;
            }
            z = ((Boolean) next).booleanValue();
        }
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (z) {
            whatsAppFragmentNotWork.reloadFiles();
            // The static callback may be null, in which case only this fragment reloads.
            if (WhatsappRecentImagesFragment.reloadVideosCallback != null) {
                WhatsappRecentImagesFragment.reloadVideosCallback.reload();
            }
            // permissionState holds the adapter installed by ImagesAdapterUpdater, so it has to
            // exist before a result arrives.
            whatsAppFragmentNotWork.permissionState.setGranted(Boolean.valueOf(true));
            activity = whatsAppFragmentNotWork.getActivity();
            resources = whatsAppFragmentNotWork.getResources();
            messageId = R.string.permissiion_granted;
        } else {
            whatsAppFragmentNotWork.permissionState.setGranted(Boolean.valueOf(false));
            activity = whatsAppFragmentNotWork.getActivity();
            resources = whatsAppFragmentNotWork.getResources();
            messageId = R.string.permission_denied;
        }
        // A length of 1 is Toast.LENGTH_LONG. The two branches differ only in which string id is
        // shown.
        Toast.makeText(activity, resources.getString(messageId), 1).show();
    }

    @Override
    public void c(Object listener) {
        ((g4.b_2) listener).H();
    }
}
