// Stand-in for Play Games' log helper (obfuscated k2.d): a = a warning under its tag.
package k2;

import android.util.Log;

public final class d {
    private d() {
    }

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }
}
