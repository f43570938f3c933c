// Stand-in for an obfuscated measurement preference store (o2.a0_2; not served): O holds a string, P a timestamp.
package o2;

public class a0_2 {
    public final Text O = new Text();
    public final Z_2 P = new Z_2();

    public static final class Text {
        public String value;

        public void f(String newValue) {
            value = newValue;
        }
    }

    /** Trigger URI sources: source id to timestamp. */
    public final android.util.SparseArray<Object> uriSources = new android.util.SparseArray<>();
    /** The stored metadata bundle. */
    public final BundlePref F = new BundlePref();

    /** The preferences file behind the store (AdManager's cached string reads and writes through it). */
    public android.content.SharedPreferences prefs;

    public android.content.SharedPreferences t() {
        return prefs;
    }

    public android.util.SparseArray<Object> v() {
        return uriSources;
    }

    public static final class BundlePref {
        public android.os.Bundle value;

        public void B(android.os.Bundle newValue) {
            value = newValue;
        }
    }
}
