// Stand-in for a library internal: the measurement SDK's environment checks (service version, trigger eligibility, debug upload).
package measurement;

import android.content.pm.PackageManager;
import android.os.Build;

public class MeasurementUtils extends MeasurementComponent {
    /** 1 when the platform has the ad-services measurement API (Android 13, API 33), else 0. */
    public long getTriggerEligibility() {
        return Build.VERSION.SDK_INT >= 33 ? 1L : 0L;
    }

    /** Version code of the installed Google Play services package, 0 when it is absent. */
    public long getServiceVersion() {
        try {
            return service.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** True when the debug settings name this package. */
    public boolean isFastUploadRequested(String packageName, String debugSettings) {
        return debugSettings != null && debugSettings.equals(packageName);
    }
}
