// Stand-in for the Play Billing library's BillingFlowParams: what a purchase flow is asked to buy; see README.
package q2;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** The parameters of one purchase flow, filled field by field by the caller. */
public class e_2 {

    /** Whether the first SKU names a package of its own. */
    public boolean a;
    /** Obfuscated account id, or null. */
    public String b;
    /** Obfuscated profile id, or null. */
    public String c;
    /** What the purchase replaces. */
    public b_2 d;
    /** Product details params (empty when the flow is built from SKU details). */
    public s7.u_2 e;
    /** The SKU details to buy; the first one is the item bought. */
    public ArrayList<SkuDetails> f;
    /** Whether the offer is personalized. */
    public boolean g;

    /** Stand-in for the product details params of one item; the flow built from SKU details holds none. */
    public static class a_2 {
    }

    /** Stand-in for the subscription update params. */
    public static class b_2 {

        /** Purchase token of the subscription being replaced, or null. */
        public String a;
        /** Proration mode; 0 when unset. */
        public int b;
    }
}
