/*
 * Scans status files in the background for WhatsappRecentImagesFragment, and also has one branch
 * for an unrelated target. Action 0 lists the fragment's status files, sorts them newest first,
 * and keeps those whose URI ends in .png, .jpeg or .jpg. Each kept file becomes a VideoModel
 * marked "image", which also records whether a file of the same name exists in the saved-status
 * folder. The task then posts ImagesAdapterUpdater to the fragment's handler to display the list.
 * The imageModels and uriFiles fields are replaced here and read later by that updater.
 */
package com.app.nativex.statussaver.fragments;

import android.net.Uri;

import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import androidx.documentfile.provider.DocumentFile;
import utils.StatusPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public final class LoadImagesTask implements Runnable {
    public final int action;
    public final Object target;

    public LoadImagesTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    WhatsappRecentImagesFragment whatsAppFragmentNotWorkImage = (WhatsappRecentImagesFragment) this.target;
                    WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
                    try {
                        // A fresh list is assigned before the scan, so a failure partway through
                        // leaves only the images added so far.
                        whatsAppFragmentNotWorkImage.imageModels = new ArrayList<>();
                        whatsAppFragmentNotWorkImage.uriFiles = whatsAppFragmentNotWorkImage.getStatusFiles();
                        if (whatsAppFragmentNotWorkImage.uriFiles.size() > 0) {
                            // Sorted by last-modified time in descending order: files stamped 300,
                            // 100 and 200 come out as 300, 200, 100.
                            whatsAppFragmentNotWorkImage.uriFiles.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());
                        }
                        for (int i = 0; i < whatsAppFragmentNotWorkImage.uriFiles.size(); i++) {
                            UriFileModel uriFileModel = whatsAppFragmentNotWorkImage.uriFiles.get(i);
                            VideoModel videoModel = new VideoModel();
                            // This File is built from the URI text only to feed Uri.fromFile for
                            // the extension check; nothing is opened.
                            File file = new File(uriFileModel.getUri().toString());
                            // The display name comes from the document provider rather than from
                            // the URI text, and it is the name the saved-folder check uses.
                            DocumentFile documentFile = DocumentFile.fromSingleUri(whatsAppFragmentNotWorkImage.getActivity(), Uri.parse(uriFileModel.getUri().toString()));
                            String query = documentFile.getName();
                            // whether this status was already saved to the download folder
                            boolean exists = new File(StatusPaths.getSavedStatusPath() + query).exists();
                            // Matching is case-sensitive, so a name ending in ".JPG" is skipped.
                            if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpeg") || Uri.fromFile(file).toString().endsWith(".jpg")) {
                                videoModel.setMimeType("image");
                                videoModel.setSelected(false);
                                videoModel.setMultiselectMode(whatsAppFragmentNotWorkImage.multiselectMode);
                                videoModel.setStr_path(uriFileModel.getUri().toString());
                                videoModel.setStr_thumb("");
                                videoModel.setDuration(0);
                                // The id is the index in the sorted file list, not in imageModels,
                                // so numbers can skip where other files were dropped; files image,
                                // video, image give ids 0 and 2.
                                videoModel.setId(i);
                                videoModel.setDownloaded(exists);
                                whatsAppFragmentNotWorkImage.imageModels.add(videoModel);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Posted after both success and failure, so the UI step always follows the
                    // scan.
                    whatsAppFragmentNotWorkImage.handler.post(new ImagesAdapterUpdater(whatsAppFragmentNotWorkImage));
                    return;
                }
            default:
                {
                    // Any action other than 0 casts the target to b_2 and calls g with false.
                    com.google.android.exoplayer2.ui.b_2 view = (com.google.android.exoplayer2.ui.b_2) this.target;
                    int value = com.google.android.exoplayer2.ui.b_2.h0;
                    view.g(false);
                    return;
                }
        }
    }
}
