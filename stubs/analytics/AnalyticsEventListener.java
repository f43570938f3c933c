// Stand-in for the Firebase analytics event listener interface that Crashlytics breadcrumbs use (not served).
package analytics;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void logAnalyticsEvent(String name, Bundle params);
}
