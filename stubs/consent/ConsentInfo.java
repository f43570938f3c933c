// Stand-in for Google Play Billing's BillingClient as the app names it (requestUpdate = startConnection): a store of three in-app products whose
// purchase flow answers "user cancelled" unless a test has called payNextPurchase(); acknowledgement marks the purchase acknowledged.
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.game.click.PurchaseFlowParams;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import store.ProductParams;
import store.StoreClient;
import store.StoreProduct;

public final class ConsentInfo extends StoreClient {
    /** The store's in-app products and their prices. */
    private static final String[][] CATALOGUE = {{"premium", "0,99 €"}, {"premium2", "1,99 €"}, {"premium3", "2,99 €"}};
    /** Purchases made, by anyone, in this process. */
    public static final List<Purchase> purchases = Collections.synchronizedList(new ArrayList<>());
    private static boolean payNext;

    public final Context context;
    public final PurchasesUpdatedListener listener;

    public ConsentInfo(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: the next purchase flow is paid and goes through. Nothing else pays. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    private static synchronized boolean takePayment() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** startConnection: the store is always reachable. */
    public void requestUpdate(X0.c_2 stateListener) {
        post(() -> stateListener.onBillingSetup(new X0.f_2(0, "")));
    }

    /** queryProductDetailsAsync: answers the details of the store's in-app products. */
    @Override
    public void c(Object params, ProductDetailsResponseListener detailsListener) {
        // The query params are ignored and every catalogue product is answered, whereas Play
        // Billing answers only the products a query names.
        List<StoreProduct> details = new ArrayList<>();
        for (String[] product : CATALOGUE) {
            details.add(new StoreProduct(context.getPackageName(), product[0], "inapp", product[1]));
        }
        post(() -> detailsListener.onProductDetailsResponse(new X0.f_2(0, ""), details));
    }

    /** launchBillingFlow: unpaid (user cancelled) unless a test paid for it. */
    @Override
    public X0.f_2 launchPurchaseFlow(Activity activity, PurchaseFlowParams params) {
        StoreProduct product = ((ProductParams) params.productParams.get(0)).product;
        // No purchase screen appears: unless payNextPurchase came first, the listener is told at
        // once "User canceled." with code 1, while the launch itself still answers 0.
        if (!takePayment()) {
            post(() -> listener.onPurchasesUpdated(new X0.f_2(1, "User canceled."), null));
            return new X0.f_2(0, "");
        }
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", context.getPackageName());
            json.put("productId", product.json.optString("productId"));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("quantity", 1);
            json.put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(json);
        purchases.add(purchase);
        List<Purchase> bought = Collections.singletonList(purchase);
        post(() -> listener.onPurchasesUpdated(new X0.f_2(0, ""), bought));
        return new X0.f_2(0, "");
    }

    /** acknowledgePurchase: marks the purchase with that token acknowledged; 8 = no such purchase. */
    @Override
    public void a(C4.t_2 params, AcknowledgePurchaseResponseListener ackListener) {
        int code = 8;
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                // Only purchases made in this process are searched and nothing reaches Google
                // Play; an unknown token leaves the answer at 8.
                if (purchase.c.optString("purchaseToken").equals(params.t)) {
                    try {
                        purchase.c.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    code = 0;
                }
            }
        }
        X0.f_2 result = new X0.f_2(code, "");
        post(() -> ackListener.onAcknowledgePurchaseResponse(result));
    }
}
