// Stand-in for a library internal: the AdMob native-ad media content, holding its remote delegate.
package nativeads;

import com.google.android.gms.internal.ads.ma;

public class MediaContentHolder {
    public ma delegate;
}
