// Stand-in for an obfuscated measurement logger (o2.S_2; not served): one message channel per level.
package o2;

import com.google.android.gms.internal.ads.xc;

public class S_2 {
    public final xc x = new xc();
    public final xc y = new xc();
    public final xc z = new xc();
    public final xc A = new xc();
    public final xc B = new xc();
    public final xc C = new xc();
    public final xc D = new xc();
    public final xc E = new xc();
    public final xc F = new xc();

    /** The form in which a value is passed to a log channel. */
    public static Object x(Object value) {
        return value;
    }
}
