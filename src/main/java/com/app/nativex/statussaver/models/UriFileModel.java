package com.app.nativex.statussaver.models;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * One entry of the picked statuses folder: the document and its content URI.
 */
public class UriFileModel {

    private final DocumentFile file;
    private final Uri uri;

    public UriFileModel(DocumentFile file, Uri uri, String name) {
        this.file = file;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** The document's last-modified time in milliseconds (asks its provider on each call). */
    public long getLastModified() {
        return file.lastModified();
    }
}
