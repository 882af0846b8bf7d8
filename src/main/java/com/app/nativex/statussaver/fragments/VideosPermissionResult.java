/*
 * Handles the permission result for WhatsappRecentVideosFragmentNew, and also implements d from a
 * k4 interface, which returns a one-element array. When every permission is granted, it passes
 * each selected model's URI to FileDeleter.copyFile, calls reload on the static reloadSaved
 * callback and opens a ProgressDialog. One second later it runs ImagesDownloadedNotifier with the
 * selected models. It then updates the permission view, calls reload again and marks the adapter
 * granted. A denial only marks the adapter denied, and both paths end with a long toast.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.VideoModel;

import dialogs.ProgressDialog;
import utils.ConnectivityUtils;
import utils.FileDeleter;
import utils.StatusPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class VideosPermissionResult implements ActivityResultCallback, k4.l_2 {
    public final Object target;

    public VideosPermissionResult(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappRecentVideosFragmentNew whatsAppVideosOnly = (WhatsappRecentVideosFragmentNew) this.target;
        boolean z = true;
        Map map = (Map) obj;
        WhatsappRecentVideosFragmentNew.ReloadSaved reloadSaved = WhatsappRecentVideosFragmentNew.reloadSaved;
        // granted only if every requested permission was granted
        for (Object next : map.values()) {
            // The loop stops at the first false. An empty map leaves z true, so a result with no
            // entries counts as granted.
            if (!z) {
                break;
            }
            z = ((Boolean) next).booleanValue();
        }
        FragmentActivity activity;
        Resources resources;
        int messageId;
        if (z) {
            // Collects the selected models for the delayed notifier. str keeps the last selected
            // path and stays "" when nothing is selected; that value is handed to the
            // ProgressDialog.
            ArrayList<VideoModel> list = new ArrayList<>();
            try {
                String str = "";
                for (VideoModel videoModel : whatsAppVideosOnly.videoModels) {
                    if (videoModel.isSelected()) {
                        list.add(videoModel);
                        whatsAppVideosOnly.getActivity();
                        ConnectivityUtils.isConnected();
                        str = videoModel.getStr_path();
                        str.substring(str.lastIndexOf("/") + 1);
                        new File(str);
                        new File(StatusPaths.getSavedStatusPath());
                        try {
                            Uri uri = Uri.parse(str);
                            // A failed copy is printed and the loop carries on, so the model stays
                            // in the list.
                            FileDeleter.copyFile(whatsAppVideosOnly.getActivity(), uri);
                        } catch (Exception th2) {
                            th2.printStackTrace();
                        }
                    }
                }
                reloadSaved.reload();
                new ProgressDialog(whatsAppVideosOnly.getActivity(), str).show();
                // Runs ImagesDownloadedNotifier 1000 ms later on a Handler tied to the looper of
                // the calling thread.
                new Handler().postDelayed(new ImagesDownloadedNotifier(whatsAppVideosOnly, list), 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These steps run whether or not the block above threw.
            whatsAppVideosOnly.updatePermissionView();
            reloadSaved.reload();
            whatsAppVideosOnly.adapter.setGranted(Boolean.valueOf(true));
            activity = whatsAppVideosOnly.getActivity();
            resources = whatsAppVideosOnly.getResources();
            messageId = R.string.permissiion_granted;
        } else {
            whatsAppVideosOnly.adapter.setGranted(Boolean.valueOf(false));
            activity = whatsAppVideosOnly.getActivity();
            resources = whatsAppVideosOnly.getResources();
            messageId = R.string.permission_denied;
        }
        // A length of 1 is Toast.LENGTH_LONG. Only the string id depends on the outcome.
        Toast.makeText(activity, resources.getString(messageId), 1).show();
    }

    @Override
    public k4.h[] d() {
        // Here the target must be an f4.h1_2, so an instance built around the fragment cannot
        // serve this method.
        f4.h1_2 input = (f4.h1_2) this.target;
        k4.h[] result = new k4.h[1];
        q5.i_2 factory = q5.i_2.a;
        // If factory.b accepts the input, the single element is a q5.j_2 built from
        // factory.a(input) and the input; otherwise it is an f5.o_2.b_2 wrapping the input.
        result[0] = factory.b(input) ? new q5.j_2(factory.a(input), input) : new f5.o_2.b_2(input);
        return result;
    }
}
