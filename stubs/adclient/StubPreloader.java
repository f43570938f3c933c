// Stand-in for a library internal: the AdMob SDK's placeholder ad preloader used when the ad service is missing.
package adclient;

import com.google.android.gms.internal.ads.ub;

public class StubPreloader {
    public ub callback;
}
