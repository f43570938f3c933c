// Stand-in for Google Mobile Ads' AdRequest under the app's readable name.
package ads;

public class AdRequestWrapper extends m1.f_2 {
    public AdRequestWrapper(AdRequestConfig config) {
        super(config);
    }
}
