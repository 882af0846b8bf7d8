// Stand-in for the Play Billing library's SkuDetailsResponseListener: the answer to a SKU details query; see README.
package q2;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsResponseListener {

    /** {@code skuDetails} is null when the query failed. */
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
