/*
 * Reports the result of a save on the UI thread: it asks the user to select items when the list is
 * empty, otherwise it toasts the count and has the host activity show its completion dialog.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.VideoModel;

import java.util.ArrayList;

class DownloadResultRunnable implements Runnable
{
    /**
     * Both fields must be set before run() is called, and run() reads videos.size() with no null
     * check.
     */
    ArrayList<VideoModel> videos;
    WhatsappRecentVideosFragment fragment;

    @Override
    public void run()
    {
        if (videos.size() < 1)
        {
            Toast.makeText(fragment.getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(fragment.getActivity(), " " + videos.size() + " images downloaded", Toast.LENGTH_SHORT).show();
            ((WhatsappActivity) fragment.host).showActionCompleteDialog(" " + videos.size() + " images downloaded", fragment);
        }
    }

}
