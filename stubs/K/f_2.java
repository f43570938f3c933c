// Stand-in for the internal K.f_2 (obfuscated): a font request result (a = the typeface, b = the result code, 0 for success).
package K;

import android.graphics.Typeface;

public class f_2 {
    public final Typeface a;
    public final int b;

    public f_2(Typeface typeface, int resultCode) {
        this.a = typeface;
        this.b = resultCode;
    }
}
