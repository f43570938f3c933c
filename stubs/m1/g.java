// Stand-in for Google Mobile Ads' AdSize (obfuscated m1.g; AdMob is not served here): a = the anchored adaptive banner size for a width in dp.
package m1;

import android.content.Context;

public class g {
    /** Width and height in dp. */
    public final int width;
    public final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked and of the standard banner height (50 dp). */
    public static g a(Context context, int widthDp) {
        // Real adaptive banner heights depend on the device and can exceed 50 dp.
        return new g(widthDp, 50);
    }
}
