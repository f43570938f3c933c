// Stand-in for a Google library parameter holder (obfuscated C4.t_2): Play Games' unlock call t_2(3, achievement id), Play Billing's AcknowledgePurchaseParams t_2() with t = purchase token.
package C4;

public final class t_2 {
    public final int kind;
    /** The achievement id, or the purchase token. */
    public String t;

    public t_2() {
        this.kind = 0;
    }

    public t_2(int kind, String value) {
        this.kind = kind;
        this.t = value;
    }
}
