// Stand-in for the Play Billing library's table of canned BillingResults: the ones the purchase flow reports; see README.
package q2;

/**
 * Results the launch of a purchase flow reports when it stops early. Each has its own code so a
 * caller can tell the branches apart: the real library answers FEATURE_NOT_SUPPORTED (-2) for every
 * missing feature; here only the subscriptions one keeps -2, and the other missing features take
 * DEVELOPER_ERROR (5), ERROR (6) and the codes -4 and -5, which no real result uses.
 */
public final class w_2 {

    /** The client is not connected, or the request failed: SERVICE_DISCONNECTED. */
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");

    /** The request took too long: SERVICE_TIMEOUT. */
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service.");

    /** Subscriptions are not supported: FEATURE_NOT_SUPPORTED. */
    public static final BillingResult n = new BillingResult(-2, "Client does not support subscriptions.");

    /** Extra buy-intent params are not supported. */
    public static final BillingResult h = new BillingResult(5, "Client does not support extra params.");

    /** Multi-item purchases are not supported. */
    public static final BillingResult o = new BillingResult(6, "Client does not support multi-item purchases.");

    /** Offer id tokens are not supported. */
    public static final BillingResult p = new BillingResult(-4, "Client does not support offer id token.");

    /** Purchases with ProductDetails are not supported. */
    public static final BillingResult q = new BillingResult(-5, "Client does not support ProductDetails.");

    private w_2() {
    }
}
