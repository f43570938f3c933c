// Stand-in for the internal O2.f_2 (obfuscated): a holder of the application context (s).
package O2;

import android.content.Context;

public class f_2 {
    public Context s;
}
