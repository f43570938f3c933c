// Stand-in for an obfuscated androidx.browser custom-tabs session (Q0.i_2; not served): v = its callback
// binder, w = the browser's component.
package Q0;

import android.content.ComponentName;

public class i_2 {
    public o.e_2 v;

    public ComponentName w;
}
