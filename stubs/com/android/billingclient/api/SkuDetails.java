// Stand-in for the Play Billing library's SkuDetails: one plan read from its JSON; see README.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A plan's details: {@code b} is its JSON ("productId", "type", "title", "price", ...). */
public class SkuDetails {

    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** The type, e.g. "subs". */
    public String a() {
        return b.optString("type");
    }

    /** The package name the plan belongs to; "" when the JSON names none. */
    public String b() {
        return b.optString("packageName");
    }

    public String getTitle() {
        return b.optString("title");
    }

    public String getPrice() {
        return b.optString("price");
    }
}
