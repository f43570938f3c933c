// Stand-in for a library internal: the AdMob string encoder used before a cache entry is Base64-encoded (prefixes the value with the given key).
package util;

public final class IntentLauncher {
    public static String encode(String value, String key) {
        return key + value;
    }
}
