// Stand-in for a library internal: the messages of Play services connection errors.
package gmsinternal;

import android.content.Context;

public final class ErrorStrings {
    public static String getMessage(Context context, int errorCode) {
        // The context goes unused; Play services reads these messages from its localized
        // resources.
        switch (errorCode) {
            case 1:
                return "Google Play services is missing.";
            case 2:
                return "Google Play services must be updated.";
            case 3:
                return "Google Play services is disabled.";
            case 9:
                return "Google Play services is not valid.";
            case 18:
                return "Google Play services is updating.";
            default:
                return "Google Play services error " + errorCode + ".";
        }
    }
}
