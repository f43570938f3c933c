// Stand-in for Google Play services' GoogleApiAvailability (obfuscated M1.e_2): the stand-in services are present, so the check answers 0 (SUCCESS).
package M1;

import android.content.Context;

public class e_2 {
    public static final e_2 d = new e_2();

    /** isGooglePlayServicesAvailable(context, minimum version). */
    public int c(Context context, int minVersion) {
        // Always 0 here, whereas GoogleApiAvailability checks the services installed on the
        // device.
        return 0;
    }

    /** isUserResolvableError: missing, updating, disabled or invalid services. */
    public boolean d(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}
