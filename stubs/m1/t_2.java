// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated m1.t_2): a = dismissed, c = failed to show, e = shown.
package m1;

public abstract class t_2 {
    public void a() {
    }

    public void c(X0.p_2 error) {
    }

    public void e() {
    }
}
