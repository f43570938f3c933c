// Stand-in for Google Play services' GoogleApiAvailability under the app's readable name.
package services;

import android.content.Context;
import android.util.Log;

public final class PlayServicesChecker extends M1.e_2 {
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    public int checkAvailability(Context context, int minVersion) {
        return c(context, minVersion);
    }

    /** There is no error screen here; the code is logged. */
    public void showError(int errorCode) {
        Log.w("PlayServicesChecker", "Google Play services error " + errorCode);
    }
}
