// Stand-in for a library internal: the AdMob signal collector and its queue.
package adsupport;

import com.google.android.gms.internal.ads.It;

public class SignalCollector {
    public final It queue = new It();
}
