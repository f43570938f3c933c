// Stand-in for the Material color-layering helper (not served): lays one color over another with androidx ColorUtils.
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorMixer {
    /** overlay composited over base. */
    public static int withAlpha(int overlay, int base) {
        return ColorUtils.compositeColors(overlay, base);
    }
}
