// Stand-in for a library internal: Play services' check whether Google Play services is being installed or updated.
package playservices;

import android.content.Context;
import android.content.pm.PackageInstaller;

public final class PlayServicesUtil {
    public static boolean isUpdating(Context context) {
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if ("com.google.android.gms".equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }
}
