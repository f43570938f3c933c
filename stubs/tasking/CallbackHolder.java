// Stand-in for a library internal (R8-merged): a holder of a callback (font request, billing responses).
package tasking;

import java.util.List;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import X0.f_2;
import billing.DetailsResult;

/**
 * Passes billing results to the callback only if it is the matching listener.
 */
public class CallbackHolder {
    public Object callback;

    public void deliverDetails(f_2 result, DetailsResult details) {
        if (callback instanceof ProductDetailsResponseListener) {
            ((ProductDetailsResponseListener) callback).onProductDetailsResponse(result, details.products);
        }
    }

    public void deliverPurchases(f_2 result, List purchases) {
        if (callback instanceof PurchasesUpdatedListener) {
            ((PurchasesUpdatedListener) callback).onPurchasesUpdated(result, purchases);
        }
    }
}
