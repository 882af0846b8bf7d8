// Stand-in for the Play Billing library's AcknowledgePurchaseParams: the purchase token to acknowledge; see README.
package m7;

public class l60 {

    /** The token of the purchase to acknowledge. */
    public String r;
}
