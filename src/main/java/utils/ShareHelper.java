/*
 * shareFiles turns each item's path into a URI, folds the items' kinds into one MIME type, and
 * wraps a single SEND or SEND_MULTIPLE intent in a chooser that grants read access to the
 * receiving app.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.app.nativex.statussaver.models.VideoModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares statuses through one chooser: a content URI is shared as it is, a saved file through the
 * app's FileProvider.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void shareFiles(ArrayList<? extends VideoModel> items, Context context) {
        if (items.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        for (VideoModel item : items) {
            String path = item.getStr_path();
            // Paths of recent statuses are already content URIs; any other path is treated as a
            // file path.
            if (path.startsWith("content:")) {
                uris.add(Uri.parse(path));
            } else {
                // getUriForFile throws IllegalArgumentException when no provider has this
                // authority or the file lies outside its configured paths.
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
            }
            String itemType = typeOf(item.getMimeType());
            type = type == null || type.equals(itemType) ? itemType : "*/*";
        }

        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(intent, "Share via");
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** "image" gives "image/*", "video" gives "video/*", anything else any type. */
    private static String typeOf(String mimeType) {
        if (mimeType != null && mimeType.startsWith("image")) {
            return "image/*";
        }
        if (mimeType != null && mimeType.startsWith("video")) {
            return "video/*";
        }
        return "*/*";
    }
}
