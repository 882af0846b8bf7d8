/*
 * Opens the activity's navigation drawer on click, looking up the drawer view by id on each click
 * rather than holding a reference to it.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

public class DrawerOpenListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public DrawerOpenListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start-edge (Gravity.START) drawer is the view nav_drawer of the activity layout.
        View drawerView = activity.findViewById(R.id.nav_drawer);
        // A layout without nav_drawer makes the click throw IllegalArgumentException instead of
        // doing nothing; the true argument animates the opening.
        if (drawerView != null) {
            activity.drawerLayout.openDrawer(drawerView, true);
        } else {
            String checkResult = "No drawer view found with gravity ";
            throw new IllegalArgumentException(checkResult + "START");
        }
    }
}
