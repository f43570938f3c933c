// Stand-in for Google Play Billing's ProductDetailsParams.Builder as the app names it: first = the product details, second = the offer token.
package common;

public final class ConsentCallback {
    public final int kind;
    public Object first;
    public String second;

    public ConsentCallback(int kind, boolean unused) {
        this.kind = kind;
    }
}
