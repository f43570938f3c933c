// Stand-in for a library internal: an AdMob client holding its ad view.
package adview;

import com.google.android.gms.internal.ads.wg;

public class AdClient {
    public wg adView;
}
