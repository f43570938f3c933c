// Stand-in for Google Mobile Ads' settings singleton (the request configuration, set under its lock).
package parcelable;

import adconfig.DeviceIdConfig;

public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public final Object lock = new Object();
    public DeviceIdConfig config;

    public static AdManager getInstance() {
        return INSTANCE;
    }
}
