// Stand-in for an obfuscated Crashlytics keys map (l3.d; not served) bounded to maxEntries entries.
package l3;

public class d {
    public final int maxEntries;

    public d(int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
