// Stand-in for a library internal: the AdMob handle of a requested banner (its format and request extras).
package banners;

import android.os.Bundle;

public class BannerHandle {
    public final String format;
    public final Bundle extras;

    public BannerHandle(String format, Bundle extras) {
        this.format = format;
        this.extras = extras;
    }
}
