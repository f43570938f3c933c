// Stand-in for Google Play Billing's BillingClient (obfuscated X0.b_2; Play Billing is not served here): a = acknowledgePurchase, c = queryProductDetailsAsync.
package X0;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;

public abstract class b_2 {
    public abstract void a(C4.t_2 params, AcknowledgePurchaseResponseListener listener);

    public abstract void c(Object params, ProductDetailsResponseListener listener);
}
