/*
 * On click, only calls the activity's checkSubscription() and leaves the drawer as it is.
 */
package app.listeners;

import android.view.View;

import com.app.nativex.statussaver.WhatsappActivity;

public class ReturnHomeClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public ReturnHomeClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkSubscription();
    }
}
