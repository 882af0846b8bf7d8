/*
 * On click, closes the start drawer if it is open and then calls the activity's
 * checkSubscription(), so the check runs whether or not the drawer was showing.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

public class HomeNavClickListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public HomeNavClickListener(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        activity.checkSubscription();
    }
}
