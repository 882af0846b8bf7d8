/*
 * copyFile resolves the URI's display name, makes sure the saved folder from StatusPaths exists,
 * then streams the bytes into a file of that name. FileOutputStream truncates an existing file,
 * which is how a status with the same name gets overwritten.
 */
package utils;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a status: copies the document at a content URI into the saved-statuses folder under its
 * display name, replacing a file of that name.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    public static void copyFile(Context context, Uri statusUri) throws IOException {
        DocumentFile status = DocumentFile.fromSingleUri(context, statusUri);
        String name = status == null ? null : status.getName();
        // Without a name there is no target file, so the copy stops before any folder or stream is
        // touched.
        if (name == null) {
            throw new IOException("No display name for " + statusUri);
        }
        File folder = new File(StatusPaths.getSavedStatusPath());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        InputStream in = context.getContentResolver().openInputStream(statusUri);
        if (in == null) {
            throw new IOException("Cannot open " + statusUri);
        }
        // Both streams close even when read or write throws; a failure mid-copy leaves the bytes
        // written so far in the target file.
        try (InputStream input = in; OutputStream output = new FileOutputStream(new File(folder, name))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
    }
}
