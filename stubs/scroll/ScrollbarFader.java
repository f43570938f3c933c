// Stand-in for a library internal: the scrollbar fader of a fast-scrolling list (its fade-out animator and state).
package scroll;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    /** 0 hidden, 1 fading in or out, 2 shown, 3 fading out. */
    public int animationState;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
