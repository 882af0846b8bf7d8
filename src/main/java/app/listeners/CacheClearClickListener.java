/*
 * On click, runs a CacheCleaner over the activity and then closes the start drawer if it is open.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

import utils.CacheCleaner;

public class CacheClearClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public CacheClearClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any exception, from cleaning or from the drawer, is printed and swallowed, so a failed
        // clean also leaves the drawer open.
        try {
            CacheCleaner cacheCleaner = new CacheCleaner(activity);
            cacheCleaner.clean();
            if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.drawerLayout.closeDrawer(GravityCompat.START);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
