// Stand-in for the Play Billing library's PurchasesUpdatedListener: the end of a purchase flow; see README.
package q2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** {@code purchases} is null when the flow ended without a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
