/*
 * Reports a save result: with no entries in videos it asks the user to select items, otherwise it
 * toasts the count and has the host activity show the completion dialog.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.models.VideoModel;

import java.util.ArrayList;

class DownloadResultRunnableFromListener implements Runnable
{
    /**
     * fragment supplies both the toast context and the host that is cast to WhatsappActivity. Both
     * fields must be set before run() is called.
     */
    WhatsappRecentVideosFragment fragment;
    ArrayList<VideoModel> videos;

    @Override
    public void run()
    {
        if (videos.size() < 1)
        {
            Toast.makeText(fragment.getActivity(), "Select images to download", Toast.LENGTH_SHORT).show();
        } else
        {
            // With 3 entries the toast and the dialog both read " 3 images downloaded", leading
            // space included.
            Toast.makeText(fragment.getActivity(), " " + videos.size() + " images downloaded", Toast.LENGTH_SHORT).show();
            ((WhatsappActivity) fragment.host).showActionCompleteDialog(" " + videos.size() + " images downloaded", fragment);
        }
    }

}
