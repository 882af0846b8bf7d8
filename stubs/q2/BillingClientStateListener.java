// Stand-in for the Play Billing library's BillingClientStateListener: the connection's outcome; see README.
package q2;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
