// Stand-in for Google Mobile Ads' AdView under the app's readable name (the same banner as m1.h_2).
package ads;

import android.content.Context;

public class BannerAdView extends m1.h_2 {
    public BannerAdView(Context context) {
        super(context);
    }
}
