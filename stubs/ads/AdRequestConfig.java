// Stand-in for Google Mobile Ads' AdRequest.Builder under the app's readable name.
package ads;

public class AdRequestConfig extends m1.e_2 {
    public AdRequestConfig(int kind) {
        super(kind);
    }
}
