package billing;

import android.util.Log;

import com.app.nativex.statussaver.MyApp;

import q2.BillingResult;
import utils.AppPreferences;

/**
 * Listens for the acknowledgement of a purchase. An OK (code 0) acknowledgement stores the
 * subscription as held; any other answer leaves the stored flag unchanged.
 */
public class BillingHelper implements BillingListener {

    public final MyApp app;

    public BillingHelper(MyApp app) {
        this.app = app;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.a == 0) {
            AppPreferences.getInstance(app).setSubscribed(true);
        } else {
            Log.w("BillingHelper", "Acknowledgement failed (" + billingResult.a + "): " + billingResult.b);
        }
    }
}
