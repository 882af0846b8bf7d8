// Stand-in for the Play Billing library's plain buy-intent request: the store isn't here, so it answers unavailable; see README.
package q2;

import android.os.Bundle;

import billing.BillingClientImpl;

import java.util.concurrent.Callable;

/** Asks for a buy intent by SKU id and type only; records the SKU id on the client and answers BILLING_UNAVAILABLE. */
public class m_2 implements Callable<Bundle> {

    public final BillingClientImpl client;
    public final String skuId;

    public m_2(BillingClientImpl client, String skuId, String skuType) {
        this.client = client;
        this.skuId = skuId;
    }

    @Override
    public Bundle call() {
        client.lastRequestedSkuId = skuId;
        return l_2.unavailable();
    }
}
