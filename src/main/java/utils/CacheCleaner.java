/*
 * clean walks each entry of getCacheDir depth-first, deleting a folder's contents before the
 * folder itself, since File.delete fails on a non-empty folder.
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folder, keeping the folder itself.
 */
public class CacheCleaner {

    private final Context context;

    public CacheCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        File[] children = context.getCacheDir().listFiles();
        // listFiles gives null when the folder is missing or cannot be read; then there is nothing
        // to delete.
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    private static void delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
