// Stand-in for Google Play Billing's ProductDetailsParams: the product to buy and its offer token.
package store;

public final class ProductParams {
    public final StoreProduct product;
    public final String offerToken;

    public ProductParams(common.ConsentCallback builder) {
        this.product = (StoreProduct) builder.first;
        this.offerToken = builder.second;
    }
}
