package utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.app.nativex.statussaver.MyApp;

/**
 * Tells whether the storage permissions still have to be asked for.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** True while any of StatusPaths.STORAGE_PERMISSIONS is not granted. */
    public static boolean isPermissionRequired() {
        for (String permission : StatusPaths.STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(MyApp.instance, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
