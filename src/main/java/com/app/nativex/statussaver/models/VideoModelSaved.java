package com.app.nativex.statussaver.models;

/**
 * A status already saved in the app's folder: a VideoModel whose path is a file path, plus the
 * file's last-modified time, by which the Saved list is ordered.
 */
public class VideoModelSaved extends VideoModel {

    private long lastModified;

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
