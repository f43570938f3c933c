// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated m1.e_2; AdMob is not served here).
package m1;

public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
