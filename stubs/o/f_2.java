// Stand-in for an obfuscated androidx.browser custom-tabs helper (o.f_2; a private API-23 helper, not public).
package o;

import android.app.ActivityOptions;

public final class f_2 {
    public static ActivityOptions a() {
        return ActivityOptions.makeBasic();
    }
}
