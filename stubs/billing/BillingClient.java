// Stand-in for the Play Billing library's BillingClient: the calls the app makes on a client; see README.
package billing;

import java.util.List;

import m7.l60;
import q2.PurchasesResponseListener;
import q2.SkuDetailsResponseListener;

/** A billing client; {@link BillingClientImpl} is the one the app builds. */
public abstract class BillingClient {

    /** Asks which purchases of a type ("subs", "inapp") are held; answers on the main thread. */
    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    /** Asks for the details of the SKU ids of a type; answers on the main thread. */
    public abstract void querySkuDetailsAsync(String skuType, List<String> skuIds,
            SkuDetailsResponseListener listener);

    /** Acknowledges the purchase whose token the params name; answers on the main thread. */
    public abstract void a(l60 params, BillingListener listener);
}
