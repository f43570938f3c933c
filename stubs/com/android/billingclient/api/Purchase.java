// Stand-in for Google Play Billing's Purchase: c = the purchase's JSON (productId, purchaseToken, purchaseState, acknowledged ...).
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(JSONObject json) {
        this.c = json;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + c;
    }
}
