// Stand-in for Google Mobile Ads' AdSize factory under the app's readable name.
package ads;

import android.content.Context;

public final class AdSizes {
    private AdSizes() {
    }

    public static m1.g getAdaptiveBannerSize(Context context, int widthDp) {
        return m1.g.a(context, widthDp);
    }
}
