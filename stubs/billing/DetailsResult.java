// Stand-in for a library internal: Play Billing's product details result (the product list).
package billing;

import java.util.List;

public class DetailsResult {
    public final List products;

    public DetailsResult(List products) {
        this.products = products;
    }
}
