// Stand-in for the Play Billing library's buy-intent request (with extra params): the store isn't here, so it answers unavailable; see README.
package q2;

import android.os.Bundle;

import billing.BillingClientImpl;

import java.util.concurrent.Callable;

/** Asks for a buy intent with extra params; records the SKU id on the client and answers BILLING_UNAVAILABLE. */
public class l_2 implements Callable<Bundle> {

    public final BillingClientImpl client;
    public final String skuId;

    public l_2(BillingClientImpl client, int apiVersion, String skuId, String skuType,
            e_2 flowParams, Bundle extraParams) {
        this.client = client;
        this.skuId = skuId;
    }

    @Override
    public Bundle call() {
        client.lastRequestedSkuId = skuId;
        return unavailable();
    }

    /** The answer of a store that isn't here: no buy intent, response code 3 (BILLING_UNAVAILABLE). */
    static Bundle unavailable() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "Billing is unavailable: no store is installed.");
        return answer;
    }
}
