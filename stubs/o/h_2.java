// Stand-in for an obfuscated androidx.browser custom-tabs helper (o.h_2; a private API-34 helper, not public).
package o;

import android.app.ActivityOptions;

public final class h_2 {
    public static void a(ActivityOptions options, boolean shareIdentity) {
        options.setShareIdentityEnabled(shareIdentity);
    }
}
