// Stand-in for the internal D1_2 (obfuscated, merged into the ads package): the measurement engagement timer.
package com.google.android.gms.internal.ads;

public class D1_2 {
    /** The delayed task of the timer. */
    public Object u;
    /** Elapsed time up to which engagement was recorded. */
    public long recordedUntil;

    /** Records engagement up to elapsedMillis. */
    public boolean c(long elapsedMillis, boolean force, boolean foreground) {
        boolean advanced = elapsedMillis > recordedUntil;
        if (advanced || force) {
            recordedUntil = elapsedMillis;
        }
        return advanced;
    }
}
