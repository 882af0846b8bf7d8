/*
 * Reports the outcome of an image download batch on screen: an empty list prompts the user to
 * select images, otherwise the count is shown both as a toast and in the host activity's
 * completion dialog.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Context;
import android.widget.Toast;

import com.app.nativex.statussaver.WhatsappActivity;

import java.util.ArrayList;

class ImagesDownloadedNotifier implements Runnable {
    public final WhatsappRecentVideosFragmentNew fragment;
    public final ArrayList fileList;

    public ImagesDownloadedNotifier(WhatsappRecentVideosFragmentNew fragment, ArrayList fileList) {
        this.fragment = fragment;
        this.fileList = fileList;
    }

    @Override
    public void run() {
        // A size below one means nothing was selected, so only the prompt is shown and the
        // completion dialog is skipped.
        if (fileList.size() < 1) {
            Toast.makeText(fragment.getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = fragment.getActivity();
        Toast.makeText(context, " " + this.fileList.size() + " images downloaded", Toast.LENGTH_SHORT).show();
        ((WhatsappActivity) this.fragment.host).showActionCompleteDialog(" " + this.fileList.size() + " images downloaded", this.fragment);
    }
}
