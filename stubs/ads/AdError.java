// Stand-in for Google Mobile Ads' LoadAdError as the banner listener receives it.
package ads;

public class AdError extends m1.k_2 {
    public AdError(int code, String message) {
        super(code, message);
    }
}
