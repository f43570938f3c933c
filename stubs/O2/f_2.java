// Stand-in for the internal O2.f_2 (obfuscated): a holder of the application context (s).
package O2;

import android.content.Context;

public class f_2 {
    public final Context s;

    public f_2(Context context) {
        this.s = context;
    }
}
