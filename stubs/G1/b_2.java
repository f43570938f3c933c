// Stand-in for Google Mobile Ads' full-screen ad load callback (obfuscated G1.b_2): b = failed to load, d = loaded (the ad).
package G1;

public abstract class b_2 {
    public void b(m1.k_2 error) {
    }

    public void d(Object ad) {
    }
}
