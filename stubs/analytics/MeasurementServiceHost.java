// Stand-in for a library internal: the measurement SDK's service callbacks (the Service that runs uploads).
package analytics;

import android.content.Intent;

public interface MeasurementServiceHost {
    /** True when startId is the last start the service got, so it may stop. */
    boolean handleStartId(int startId);

    void completeWakefulIntent(Intent intent);
}
