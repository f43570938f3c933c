// Stand-in for a Play services holder of an application context (not served).
package context;

import android.content.Context;

public class ContextHolder {
    public Context context;
}
