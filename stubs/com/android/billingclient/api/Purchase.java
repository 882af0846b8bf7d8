// Stand-in for the Play Billing library's Purchase: one purchase read from its JSON and signature; see README.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase: {@code a} is its original JSON, {@code b} its signature. The JSON keys read are
 * "purchaseToken", "purchaseState" (0 unspecified, the default; 1 purchased; 2 pending) and
 * "acknowledged" (false when absent).
 */
public class Purchase {

    public final String a;
    public final String b;

    private final JSONObject json;
    private boolean acknowledged;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    /** The purchase state: 1 purchased, 2 pending, 0 unspecified. */
    public int a() {
        return json.optInt("purchaseState", 0);
    }

    /** The purchase token, or null when the JSON has none. */
    public String b() {
        return json.optString("purchaseToken", null);
    }

    /** Whether the purchase has been acknowledged. */
    public boolean d() {
        return acknowledged;
    }

    /** Called by the billing client when it acknowledges this purchase. */
    public void markAcknowledged() {
        acknowledged = true;
    }
}
