// Stand-in for a library internal: a drawable container that fades between its child drawables.
package graphics;

import android.graphics.drawable.DrawableContainer;
import android.os.SystemClock;

public class FadingDrawableContainer extends DrawableContainer {
    public static final long FRAME_MILLIS = 16L;
    /** Time of the last fade step, 0 when not animating. */
    public long lastStep;

    /** Takes one fade step; when schedule is true the next step is scheduled one frame later. */
    public void animate(boolean schedule) {
        lastStep = SystemClock.uptimeMillis();
        if (schedule) {
            // Unlike DrawableContainer, this stub changes no alpha and schedules only one further
            // step.
            scheduleSelf(() -> animate(false), lastStep + FRAME_MILLIS);
        }
    }
}
