// Stand-in for the measurement SDK client l0_2 (obfuscated): runs its operations one at a time and keeps the events logged.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l0_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final List<Bundle> loggedEvents = new ArrayList<>();
    /** Registered event listeners, as (listener, binder wrapper) pairs. */
    public final ArrayList c = new ArrayList();
    /** The remote measurement service; null while none is connected. */
    public Service f;

    /** Queues an operation. */
    public void b(Runnable operation) {
        executor.execute(operation);
    }

    public synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        loggedEvents.add(event);
    }

    public interface Service {
        void registerOnMeasurementEventListener(i0_2 listener) throws android.os.RemoteException;
    }
}
