// Stand-in for Google Mobile Ads' client log (obfuscated w1.i_2): k = an error line.
package w1;

import android.util.Log;

public final class i_2 {
    private i_2() {
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
