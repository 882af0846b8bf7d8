/*
 * Works in two roles set by what target holds: as a purchases query listener it needs the MyApp
 * instance, which BillingSetupListener passes, and turns the "subs" answer into the stored
 * subscribed flag; as an o_2.a_2 callback it needs a List, which it hands to the given d_2
 * listener. Constructing it with the wrong kind makes that path throw ClassCastException.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.app.nativex.statussaver.MyApp;

import billing.BillingHelper;
import d6.o_2;
import f4.f2_2;

import java.util.Iterator;
import java.util.List;

import m7.l60;
import q2.BillingResult;
import q2.PurchasesResponseListener;
import utils.AppPreferences;

public final class SubscriptionsListener implements PurchasesResponseListener, o_2.a_2 {

    public final Object target;

    public SubscriptionsListener(final Object target) {
        this.target = target;
    }

    @Override
    public void onQueryPurchasesResponse(
            BillingResult billingResult,
            List purchasesList
    ) {
        MyApp innerContext = (MyApp) this.target;
        // get subscriptions result
        if (billingResult.a != 0) {
            Log.e(
                    "BILLING",
                    "Problem getting subscriptions: " + billingResult.b
            );

            AppPreferences.getInstance(innerContext).setSubscribed(false);
            String message = "Problem getting subscriptions: " + billingResult.b;
            Toast.makeText(innerContext, message, Toast.LENGTH_SHORT).show();
        } else if (purchasesList.size() > 0) {
            Iterator purchaseIterator = purchasesList.iterator();
            boolean purchased = false;

            // The inner loop passes over each purchase whose d() is true; any other purchase with
            // state 1 has its token sent to the billing client. The flag is stored only once the
            // iterator runs out, true if any purchase had state 1.
            while (true) {
                Purchase purchase;
                do {
                    if (!purchaseIterator.hasNext()) {
                        // set subscribed
                        AppPreferences.getInstance(innerContext).setSubscribed(purchased);
                        return;
                    }

                    Object element = purchaseIterator.next();
                    purchase = (Purchase) element;
                    if (purchase.a() == 1) {
                        purchased = true;
                    }
                } while (purchase.d());

                // Each purchase that reaches this point gets a new BillingHelper, which replaces
                // the app's previous one and receives the billing client's answer.
                innerContext.purchaseUpdateListener = new BillingHelper(innerContext);
                if (purchase.a() == 1) {
                    String tag = "BillingClient";
                    Log.e(tag, "MyBillingClient::" + purchase.a);
                    Log.e(tag, "MyBillingClient::" + purchase.b);
                    if (!purchase.d()) {
                        String purchaseToken = purchase.b();
                        // A null token throws out of the callback before the flag is stored.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        l60 params = new l60();
                        params.r = purchaseToken;
                        innerContext.billingClient.a(params, innerContext.purchaseUpdateListener);
                    }
                }
            }
        } else {
            // set subscribed
            AppPreferences.getInstance(innerContext).setSubscribed(false);
            String message = "No subscriptions found! ";
            Toast.makeText(innerContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void c(Object arg) {
        List list = (java.util.List) this.target;
        f2_2.d_2 listener = (f2_2.d_2) arg;
        listener.u(list);
    }


}
