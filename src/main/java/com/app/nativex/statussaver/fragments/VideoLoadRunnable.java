/*
 * Runs one of two background jobs chosen by kind. Kind 0 rebuilds WhatsappRecentVideosFragment's
 * videoList from its status files, newest first. It keeps only entries whose path ends in .mp4 or
 * .gif, marks those already in the saved-status folder, then posts UpdateVideoListRunnable to the
 * fragment's handler. Any other kind works on a da.b_2 target: under the class-wide lock da.b_2.m
 * and a file lock named generatefid.lock, it reads an entry from store c and, when i() holds,
 * replaces it with one built from g. It then passes the entry to j and queues a da.a_2 on executor
 * i.
 */
package com.app.nativex.statussaver.fragments;

import android.net.Uri;

import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import androidx.documentfile.provider.DocumentFile;
import utils.StatusPaths;

public final class VideoLoadRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public VideoLoadRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WhatsappRecentVideosFragment whatsappRecentVideosFragment = (WhatsappRecentVideosFragment) this.target;
                try {
                    // A fresh list is assigned first, so if loading throws, the posted update
                    // still runs with whatever was added before the failure.
                    whatsappRecentVideosFragment.videoList = new ArrayList<>();
                    whatsappRecentVideosFragment.uriFileList = whatsappRecentVideosFragment.loadStatusFiles();
                    // Sorts by last-modified time, newest first; for example, times 100, 300, 200
                    // become 300, 200, 100.
                    if (whatsappRecentVideosFragment.uriFileList.size() > 0)
                        whatsappRecentVideosFragment.uriFileList.sort(Comparator.comparingLong(UriFileModel::getLastModified).reversed());

                    for (int i2 = 0; i2 < whatsappRecentVideosFragment.uriFileList.size(); i2++) {

                        UriFileModel uriFileModel = whatsappRecentVideosFragment.uriFileList.get(i2);

                        VideoModel videoModel = new VideoModel();
                        File file1 = new File(uriFileModel.getUri().toString());

                        DocumentFile document = DocumentFile.fromSingleUri(whatsappRecentVideosFragment.getActivity(), Uri.parse(uriFileModel.getUri().toString()));
                        String name = document.getName();
                        // An item counts as downloaded when a file with the same display name
                        // already exists under the saved-status folder.
                        boolean downloaded = new File(StatusPaths.getSavedStatusPath() + name).exists();

                        // The suffix test is case-sensitive, so a name ending in ".MP4" is
                        // skipped.
                        if (Uri.fromFile(file1).toString().endsWith(".mp4") || Uri.fromFile(file1).toString().endsWith(".gif")) {
                            videoModel.setMimeType("video");
                            videoModel.setSelected(false);
                            videoModel.setMultiselectMode(whatsappRecentVideosFragment.isMultiselectMode);
                            videoModel.setStr_path(uriFileModel.getUri().toString());
                            videoModel.setStr_thumb("");
                            videoModel.setDuration(0);
                            // The id is the position in the sorted uriFileList, not in videoList;
                            // for example, a .jpg at 0 and an .mp4 at 1 give one video with id 1.
                            videoModel.setId(i2);
                            videoModel.setDownloaded(downloaded);
                            whatsappRecentVideosFragment.videoList.add(videoModel);

                        }
                    }
                } catch (Exception e_) {
                    e_.printStackTrace();
                }
                // Posted outside the try, so the view update runs even after a loading failure.
                whatsappRecentVideosFragment.handler.post(new UpdateVideoListRunnable(whatsappRecentVideosFragment));
                return;
            default:
                da.b_2 installations = (da.b_2) this.target;
                fa.d_2 entry;
                // The class-wide lock is taken before the file lock; the file lock is released in
                // finally whenever one was obtained, even if reading or storing throws.
                synchronized (da.b_2.m) {
                    s9.d_2 app = installations.a;
                    app.a();
                    androidx.appcompat.widget.a0_2 lock = androidx.appcompat.widget.a0_2.a(app.a, "generatefid.lock");
                    try {
                        entry = installations.c.c();
                        // Only when i() holds is the entry rebuilt with the fid from g and state
                        // 3, and it is written back to store c while both locks are still held.
                        if (entry.i()) {
                            String fid = installations.g(entry);
                            fa.c_2 store = installations.c;
                            fa.a_2.b_2 builder = (fa.a_2.b_2) entry.j();
                            builder.a = fid;
                            builder.b(3);
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.c();
                        }
                    }
                }
                // j and the queued task run after both locks are released, using the entry as read
                // or as just stored.
                installations.j(entry);
                installations.i.execute(new da.a_2(installations, false));
                return;
        }
    }

}
