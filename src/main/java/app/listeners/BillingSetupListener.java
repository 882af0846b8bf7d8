/*
 * Reacts to billing connection setup: only a result code of 0 leads to a query of "subs"
 * purchases, whose answer goes to SubscriptionsListener with this app as its target; a disconnect
 * does nothing.
 */
package app.listeners;

import com.app.nativex.statussaver.MyApp;

import q2.BillingClientStateListener;
import q2.BillingResult;

public class BillingSetupListener implements BillingClientStateListener {

    public final MyApp app;

    public BillingSetupListener(MyApp app) {
        this.app = app;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.a == 0) {
            // check subscription status
            this.app.billingClient.queryPurchasesAsync("subs", new SubscriptionsListener(app));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // nothing
    }
}
