// Stand-in for the Play Billing library's BillingResult: a response code and a debug message; see README.
package q2;

/** The answer to a billing call: {@code a} is the response code (0 OK), {@code b} the debug message. */
public class BillingResult {

    public int a;
    public String b;

    public BillingResult() {
        this(0, "");
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
