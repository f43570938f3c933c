// Stand-in for an obfuscated appcompat cascading menu popup (k.f_2; appcompat is not served): its hover handler and shown menus.
package k;

import android.os.Handler;

import java.util.ArrayList;

public class f_2 {
    public Handler x;
    public final ArrayList z = new ArrayList();
}
