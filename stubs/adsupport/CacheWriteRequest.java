// Stand-in for a library internal: a request to write one entry to the AdMob signal disk cache.
package adsupport;

public class CacheWriteRequest {
    public DiskCache cache;
    public String key;
}
