// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener: the answer to an acknowledgement; see README.
package billing;

import q2.BillingResult;

public interface BillingListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
