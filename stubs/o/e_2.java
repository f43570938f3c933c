// Stand-in for an obfuscated androidx.browser custom-tabs session callback binder (o.e_2; not public).
package o;

import android.os.Binder;

public class e_2 extends Binder {
}
