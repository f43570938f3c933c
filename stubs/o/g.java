// Stand-in for an obfuscated androidx.browser custom-tabs helper (o.g; a private API-24 helper, not public).
package o;

import android.os.LocaleList;

public final class g {
    /** The device's locales as an Accept-Language value, null when there are none. */
    public static String a() {
        LocaleList locales = LocaleList.getAdjustedDefault();
        // androidx.browser gives only the first locale's tag here, while this stub joins all of
        // the locales.
        return locales.size() > 0 ? locales.toLanguageTags() : null;
    }
}
