// Stand-in for an obfuscated measurement event controller (o2.L0_2; not served): keeps the events logged to it.
package o2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class L0_2 extends B.q_2 {
    public final List<Object[]> events = new ArrayList<>();

    public void u(String origin, String name, Bundle params, boolean first, boolean second, long timestamp) {
        events.add(new Object[]{origin, name, params, first, second, timestamp});
    }

    /** Trigger registration in progress. */
    public boolean A;
    /** The last retriable failure mentioned a background restriction. */
    public boolean F;
    /** Seconds to wait before the next retry; doubles after each scheduled retry. */
    public int B = 1;
    /** The delayed retry runner, made once. */
    public B0_2 C;
    /** The trigger being registered, null when none. */
    public Object current;
    private final java.util.List<Object> pending = new java.util.ArrayList<>();

    /** Throws unless called on the measurement worker thread. */
    public void p() {
        ((l0_2) s_3).y.p();
    }

    /** The triggers waiting for registration. */
    public java.util.List<Object> N() {
        return pending;
    }

    /** Moves on to the next waiting trigger. */
    public void O() {
        current = pending.isEmpty() ? null : pending.remove(0);
        A = current != null;
    }
}
