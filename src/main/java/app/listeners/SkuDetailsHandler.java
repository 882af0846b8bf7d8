/*
 * Handles the product details answer: for result code 0 with a list, it copies the list, builds a
 * BillingDialogFragment over it with the activity's billing client, caches the same copy on the
 * app and shows the dialog.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.WhatsappActivity;
import com.app.nativex.statussaver.fragments.BillingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import q2.BillingResult;
import q2.SkuDetailsResponseListener;

public class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final WhatsappActivity activity;

    public SkuDetailsHandler(final WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(
            BillingResult billingResult,
            List<SkuDetails> skuDetailsList
    ) {
        final int responseCode = billingResult.a;
        // Any other code, or a null list, leaves billingDialog and the cached list unchanged and
        // shows nothing.
        if (responseCode == 0 && skuDetailsList != null) {
            // The dialog and MyApp share this one copy, so later changes to the caller's list
            // reach neither.
            final ArrayList<SkuDetails> arrayList = new ArrayList(skuDetailsList);
            activity.billingDialog = new BillingDialogFragment(arrayList, activity, activity.billingClient);
            ((MyApp) MyApp.instance).skuDetailsList = arrayList;
            activity.billingDialog.show(
                    activity.getSupportFragmentManager(),
                    "BillingDialogFragment"
            );
        }
    }
}
