// Stand-in for Google Play services' logger (obfuscated E.d): d = debug line under its tag.
package E;

import android.util.Log;

public final class d {
    public final String tag;

    public d(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
