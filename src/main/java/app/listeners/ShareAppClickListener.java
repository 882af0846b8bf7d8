/*
 * Shares the app's store listing link as plain text through an ACTION_SEND intent, then closes the
 * start drawer if it is open.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

public class ShareAppClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public ShareAppClickListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String packageName = activity.getPackageName();
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // The intent is started without a chooser; if no app can handle it, startActivity throws
        // before the drawer is closed.
        activity.startActivity(shareIntent);
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
