// Stand-in for the Play Billing library's PurchasesResponseListener: the answer to a purchases query; see README.
package q2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {

    /** {@code purchases} is never null: an empty list when nothing is held or the query failed. */
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
