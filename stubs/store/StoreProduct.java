// Stand-in for Google Play Billing's ProductDetails: json, and offer() = the one-time purchase offer (price shown to the user).
package store;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoreProduct {
    public final JSONObject json;
    private final Offer offer;

    public StoreProduct(String packageName, String productId, String productType, String price) {
        JSONObject object = new JSONObject();
        try {
            object.put("productId", productId);
            object.put("type", productType);
            object.put("packageName", packageName);
            object.put("formattedPrice", price);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.json = object;
        this.offer = new Offer(price, null);
    }


    public Offer offer() {
        return offer;
    }

    /** A one-time purchase offer. */
    public static final class Offer {
        public final String price;
        public final String offerToken;

        public Offer(String price, String offerToken) {
            this.price = price;
            this.offerToken = offerToken;
        }
    }
}
