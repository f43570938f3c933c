/*
 * Static helpers over display metrics and the vibrator service; width and height come from the
 * window manager's default display, while getScreenInches reads the resources' metrics.
 */
package screen;

import android.content.Context;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen size and device helpers shared by the screens and the games.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Screen diagonal in inches from the pixel size and the physical dpi. A screen under 800 px
     * wide that reports more than 6 inches is measured again with densityDpi.
     */
    public static double getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080x1920 at 400 dpi each way gives sqrt(2.7² + 4.8²), about 5.51 inches.
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        // Example: 720x1280 reporting 100 dpi gives about 14.7 inches; at densityDpi 320 it
        // becomes sqrt(2.25² + 4²), about 4.59.
        if (dm.widthPixels < 800 && inches > 6) {
            int dpi = dm.densityDpi;
            inches = Math.sqrt(Math.pow((double) dm.widthPixels / dpi, 2) + Math.pow((double) dm.heightPixels / dpi, 2));
        }
        return inches;
    }

    /** Converts density-independent pixels to pixels. */
    public static int dpToPx(Context context, int dp) {
        // The cast truncates: 3 dp at density 2.625 is 7.875 px, returned as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Vibrates for the given milliseconds. */
    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // With no vibrator service this does nothing; it does not read the Vibracion setting
        // itself.
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
