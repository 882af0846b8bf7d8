package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.nativex.statussaver.WhatsappActivity;

public class DrawerOpenListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public DrawerOpenListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 8388611 is the value of Gravity.START, so this looks up the start-edge drawer.
        View drawerView = activity.drawerLayout.findDrawerWithGravity(8388611);
        if (drawerView != null) {
            activity.drawerLayout.q(drawerView, true);
        } else {
            String checkResult = "No drawer view found with gravity ";
            throw new IllegalArgumentException(checkResult + DrawerLayout.gravityToString(8388611));
        }
    }
}
