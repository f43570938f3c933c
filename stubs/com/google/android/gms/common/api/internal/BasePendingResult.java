// Stand-in for Google Play services' BasePendingResult (a result that arrives later and is handed to its listeners).
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;

public class BasePendingResult<R> {
    private final ArrayList<Q1.r_2> listeners = new ArrayList<>();
    private boolean ready;
    private R result;

    /** Sets the result and tells the listeners. */
    public final void a0(R result) {
        ArrayList<Q1.r_2> toCall;
        synchronized (this) {
            if (ready) {
                return;
            }
            this.result = result;
            ready = true;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Q1.r_2 listener : toCall) {
            listener.a(result);
        }
    }

    /** Adds a listener; it is told at once when the result is already there. */
    public final void W(Q1.r_2 listener) {
        R current;
        synchronized (this) {
            if (!ready) {
                listeners.add(listener);
                return;
            }
            current = result;
        }
        listener.a(current);
    }

    /** Status it was failed with by Y, null otherwise. */
    public com.google.android.gms.common.api.Status failure;

    /** Fails it with the status unless its result is already there; the listeners then get no result. */
    public final void Y(com.google.android.gms.common.api.Status status) {
        synchronized (this) {
            if (ready) {
                return;
            }
            failure = status;
        }
        a0(null);
    }
}
