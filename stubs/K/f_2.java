// Stand-in for the internal K.f_2 (obfuscated): a font request result (a = the typeface, b = the result code, 0 for success).
package K;

import android.graphics.Typeface;

public class f_2 {
    public Typeface a;
    public int b;
}
