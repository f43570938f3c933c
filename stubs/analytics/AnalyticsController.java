// Stand-in for a library internal: the analytics SDK's controller (events, user properties, trigger registration).
package analytics;

import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsController extends AnalyticsComponent {
    public final List<Bundle> events = new ArrayList<>();
    public final List<Bundle> userProperties = new ArrayList<>();
    public final ArrayDeque<TriggerRecord> pendingTriggers = new ArrayDeque<>();
    public TriggerRecord currentTrigger;
    public boolean registrationInProgress;
    /** 0 idle, 1 registered, 2 failed. */
    public int registrationState;

    public synchronized void logEvent(long timeMillis, Bundle params, String origin, String name) {
        Bundle event = new Bundle();
        event.putLong("timestamp", timeMillis);
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    public synchronized void setUserProperty(long timeMillis, Object value, String origin, String name) {
        Bundle property = new Bundle();
        property.putLong("timestamp", timeMillis);
        property.putString("origin", origin);
        property.putString("name", name);
        property.putString("value", String.valueOf(value));
        userProperties.add(property);
    }

    /** Takes the next queued trigger, if any, and marks its registration as in progress. */
    public synchronized void registerNextTrigger() {
        currentTrigger = pendingTriggers.poll();
        registrationInProgress = currentTrigger != null;
    }
}
