// Stand-in for Google Play services' GoogleApi (a client bound to a context and its options), obfuscated N1.f_2.
package N1;

import android.content.Context;

public abstract class f_2 {
    /** Context. */
    public final Context s;
    /** Options the client was built with. */
    public final b_2 v;
    /** The client's connection. */
    public final O1.s_2 z;

    public f_2(Context context, b_2 options) {
        this.s = context;
        this.v = options;
        this.z = new O1.s_2(context);
    }

    /** Sends a call to the service; mode 0 reads, 1 writes. */
    public abstract r2.p_2 d(int mode, N2.e_2 call);
}
