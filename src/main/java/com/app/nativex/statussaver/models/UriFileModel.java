package com.app.nativex.statussaver.models;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * One entry of the picked statuses folder: the document, its content URI and display name.
 */
public class UriFileModel {

    private final DocumentFile file;
    private final Uri uri;
    private final String name;

    public UriFileModel(DocumentFile file, Uri uri, String name) {
        this.file = file;
        this.uri = uri;
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    /** The document's last-modified time in milliseconds (asks its provider on each call). */
    public long getLastModified() {
        return file.lastModified();
    }
}
