// Stand-in for Google Play Billing's QueryProductDetailsParams.Product.Builder (obfuscated X0.i_2): fields a = id, b = type; a() builds.
package X0;

public final class i_2 {
    public String a;
    public String b;

    public j_2 a() {
        if (a == null || b == null) {
            throw new IllegalArgumentException("Product id and product type must be set.");
        }
        return new j_2(a, b);
    }
}
