// Stand-in for a library internal: the measurement SDK's session and engagement tracker.
package measurement;

import com.google.android.gms.internal.ads.D1_2;

public class SessionTracker extends MeasurementComponent {
    public boolean inBackground;
    public D1_2 engagementTimer;
}
