/*
 * Closes the start drawer and opens the store's subscription management page in a viewer, pointing
 * at the first entry of the activity's pendingList when it has one.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.app.nativex.statussaver.WhatsappActivity;

public class ManageSubscriptionClickListener implements View.OnClickListener {

    public final WhatsappActivity activity;

    public ManageSubscriptionClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        try {
            // if the list is empty, fall back to the subscriptions page on the Play Store
            if(activity.pendingList != null) {
                String url;
                if(activity.pendingList.size() > 0) {
                    // The first entry fills the sku parameter and the package name fills package:
                    // an entry "monthly" with package p gives ...?sku=monthly&package=p, and any
                    // later entries are ignored.
                    url = String.format(
                            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                            activity.pendingList.get(0),
                            activity.getApplicationContext().getPackageName()
                    );
                }else{
                    url = "https://play.google.com/store/account/subscriptions";
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
