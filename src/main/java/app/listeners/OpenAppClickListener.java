/*
 * Launches the app whose package the stored preference currentstatussource selects, or shows a
 * short app_not_installed toast when there is no launch intent.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import utils.AppPreferences;

public class OpenAppClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public OpenAppClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = AppPreferences.getInstance(MyApp.instance).preferences;
        String key = "currentstatussource";
        String packageName = null;
        String key2 = "com.whatsapp";
        // A missing preference reads as 0; 0 selects the first package name, 1 the second, and any
        // other value selects none, which ends in the toast.
        int normal = sharedPreferences.getInt(key, 0);
        if (normal != 0) {
            if (normal == 1) {
                packageName = "com.whatsapp.w4b";
            }
        } else {
            packageName = key2;
        }
        Intent intent = null;
        if (packageName != null) {
            PackageManager pm = activity.getPackageManager();
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher entry, which also leads to the toast.
            intent = pm.getLaunchIntentForPackage(packageName);
        }
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            String app_not_installed = activity.getResources().getString(R.string.app_not_installed);
            Toast.makeText(activity, app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }


}
