// Stand-in for Google Mobile Ads' LoadAdError (obfuscated m1.k_2; AdMob is not served here).
package m1;

public class k_2 extends X0.p_2 {
    public k_2(int code, String message) {
        super(code, message);
    }
}
