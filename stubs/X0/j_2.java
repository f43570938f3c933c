// Stand-in for Google Play Billing's QueryProductDetailsParams.Product (obfuscated X0.j_2): a = product id, b = product type.
package X0;

public final class j_2 {
    public final String a;
    public final String b;

    public j_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
