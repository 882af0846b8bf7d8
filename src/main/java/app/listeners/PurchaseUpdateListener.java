/*
 * Turns a purchase update into the stored subscribed flag: true only when the result code is 0 and
 * at least one non-null purchase reports state 1.
 */
package app.listeners;

import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.MyApp;

import java.util.List;

import q2.BillingResult;
import q2.PurchasesUpdatedListener;
import utils.AppPreferences;

public class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public final MyApp app;

    public PurchaseUpdateListener(MyApp app) {
        this.app = app;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchasesList) {
        try {
            boolean state = false;
            if (billingResult.a == 0 && purchasesList != null) {
                for (Purchase purchase : purchasesList) {
                    // 1: purchased
                    if (purchase != null && purchase.a() == 1) {
                        state = true;
                        break;
                    }
                }
            }
            // set subscribed state
            AppPreferences.getInstance(app).setSubscribed(state);
        } catch (Exception ignored) {
        }
    }
}
