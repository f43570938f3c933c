// Stand-in for Google Play Billing's ProductDetailsResponseListener (told the details of the products asked for).
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(X0.f_2 result, List<store.StoreProduct> productDetails);
}
