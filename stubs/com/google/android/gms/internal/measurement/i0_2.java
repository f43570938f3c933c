// Stand-in for an obfuscated measurement event-listener binder wrapper (measurement.i0_2; not served).
package com.google.android.gms.internal.measurement;

import events.MeasurementEventListener;

public class i0_2 {
    public final MeasurementEventListener listener;

    public i0_2(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
