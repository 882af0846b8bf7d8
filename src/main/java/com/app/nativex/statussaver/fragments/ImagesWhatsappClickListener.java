/*
 * On click, reads the status source stored under currentstatussource and opens the matching status
 * folder. Values 0 and 1 each map to an app package, and openWhatsappStatusFolder runs only if
 * that package is installed; otherwise a toast names the missing app. Any exception on this path
 * opens the system all-files access settings screen instead.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;

import java.util.Objects;

import utils.AppPreferences;
import utils.ConnectivityUtils;
import utils.StatusPaths;

public final class ImagesWhatsappClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment fragment;

    public ImagesWhatsappClickListener(WhatsappRecentImagesFragment whatsappRecentImagesFragment) {
        this.fragment = whatsappRecentImagesFragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentImagesFragment fragment = this.fragment;
        WhatsappRecentImagesFragment.ReloadVideos reloadVideos = WhatsappRecentImagesFragment.reloadVideosCallback;
        Objects.requireNonNull(fragment);
        try {
            // An unset key reads as 0; any value other than 0 or 1 makes the click do nothing.
            int i = AppPreferences.getInstance(MyApp.instance).preferences.getInt("currentstatussource", 0);
            if (i == 0) {
                // The returned path is not kept, but the call sits inside the try, so an exception
                // from it still reaches the settings fallback.
                StatusPaths.getWhatsappPath();
                if (ConnectivityUtils.isAppInstalled(fragment.getActivity(), "com.whatsapp")) {
                    fragment.openWhatsappStatusFolder();
                    return;
                }
                String message = fragment.getString(R.string.whatsapp_not_installed, "WhatsApp");
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.getActivity(), message, 0).show();
            } else if (i == 1) {
                StatusPaths.getBusinessPath();
                if (ConnectivityUtils.isAppInstalled(fragment.getActivity(), "com.whatsapp.w4b")) {
                    fragment.openWhatsappStatusFolder();
                    return;
                }
                String message = fragment.getString(R.string.whatsapp_not_installed, "WhatsApp Business");
                Toast.makeText(fragment.getActivity(), message, 0).show();
            }
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            // The outcome comes back to the fragment's onActivityResult under request code 1234.
            fragment.startActivityForResult(intent, 1234);
        }
    }
}
