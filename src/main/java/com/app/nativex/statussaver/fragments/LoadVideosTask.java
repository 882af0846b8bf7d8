/*
 * Scans status files in the background for WhatsappRecentVideosFragmentNew. It replaces the
 * fragment's videoModels, reads the status files and sorts them by last-modified time, newest
 * first. Files whose URI ends in .mp4 or .gif become VideoModels marked "video". It then posts
 * FragmentTaskRunnable with action 0 to the fragment's handler, which installs the adapter.
 */
package com.app.nativex.statussaver.fragments;

import android.net.Uri;

import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public final class LoadVideosTask implements Runnable {
    public final WhatsappRecentVideosFragmentNew fragment;

    public LoadVideosTask(WhatsappRecentVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WhatsappRecentVideosFragmentNew whatsAppFragmentNotWorkVideos = this.fragment;
        try {
            // A fresh list is assigned first, so a failure partway through leaves only the videos
            // added so far.
            whatsAppFragmentNotWorkVideos.videoModels = new ArrayList<>();
            whatsAppFragmentNotWorkVideos.uriFiles = whatsAppFragmentNotWorkVideos.getStatusFiles();
            if (whatsAppFragmentNotWorkVideos.uriFiles.size() > 0) {
                // Newest first: files stamped 300, 100 and 200 come out as 300, 200, 100.
                whatsAppFragmentNotWorkVideos.uriFiles.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());
            }
            for (int i = 0; i < whatsAppFragmentNotWorkVideos.uriFiles.size(); i++) {
                UriFileModel uriFileModel = whatsAppFragmentNotWorkVideos.uriFiles.get(i);
                VideoModel videoModel = new VideoModel();
                File file = new File(uriFileModel.getUri().toString());
                // Matching is case-sensitive, so ".MP4" is skipped. Unlike the image scan, no
                // saved-folder check is made here and setDownloaded is never called.
                if (Uri.fromFile(file).toString().endsWith(".mp4") || Uri.fromFile(file).toString().endsWith(".gif")) {
                    videoModel.setMimeType("video");
                    videoModel.setSelected(false);
                    videoModel.setMultiselectMode(whatsAppFragmentNotWorkVideos.multiselectMode);
                    videoModel.setStr_path(uriFileModel.getUri().toString());
                    videoModel.setStr_thumb("");
                    videoModel.setDuration(0);
                    // The id is the index in the sorted file list, so it skips numbers where
                    // non-video files were dropped; files video, image, video give ids 0 and 2.
                    videoModel.setId(i);
                    whatsAppFragmentNotWorkVideos.videoModels.add(videoModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Action 0 selects the videos branch of FragmentTaskRunnable. It is posted even when the
        // scan threw.
        whatsAppFragmentNotWorkVideos.handler.post(new FragmentTaskRunnable(whatsAppFragmentNotWorkVideos, 0));
    }
}
