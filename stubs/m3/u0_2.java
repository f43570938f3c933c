// Stand-in for an obfuscated library helper (m3.u0_2; not served): p(base) is the library's context wrap that
// BaseGameActivity and ListaJuegosActivity apply under the locale wrap. No library wraps it here: the base itself.
package m3;

import android.content.Context;

public final class u0_2 {
    public static Context p(Context base) {
        return base;
    }
}
