// Stand-in for Google Mobile Ads' AdRequest (obfuscated m1.f_2; AdMob is not served here).
package m1;

public class f_2 {
    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
