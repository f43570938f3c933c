// Stand-in for a library internal: the AdMob signal disk cache.
package adsupport;

public class DiskCache {
    public PreferenceStore store;
    public boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
