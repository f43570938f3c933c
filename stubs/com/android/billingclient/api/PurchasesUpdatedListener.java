// Stand-in for Google Play Billing's PurchasesUpdatedListener (told how a purchase flow ended).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(X0.f_2 result, List<Purchase> purchases);
}
