// Stand-in for the internal app.billing.bridge.e_2 (obfuscated): the shared client (w) that receives the "clx" analytics events.
package app.billing.bridge;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEventListener;

public class e_2 implements AnalyticsEventListener {
    public static e_2 w;
    public final Context context;
    public final List<Bundle> events = new ArrayList<>();

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void logAnalyticsEvent(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("name", name);
        events.add(event);
    }
}
