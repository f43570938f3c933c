/*
 * Collects static helpers for YoYo animations, short text building and tile styling. None of them
 * keeps state between calls.
 */
package handlers;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Shortcuts over the daimajia animations (YoYo) and a few small builders used with them.
 */
public final class AnimationComposer {
    private AnimationComposer() {
    }

    /** A YoYo animation of the technique with its duration and pivot, ready for playOn. */
    public static YoYo.AnimationComposer compose(Techniques technique, long duration, float pivotX, float pivotY) {
        // Returns the composer without playing it; the caller's playOn starts it.
        return YoYo.with(technique).duration(duration).pivot(pivotX, pivotY);
    }

    /** prefix, value and suffix: (5, "0", ":0") gives "05:0". */
    public static StringBuilder wrapValue(long value, String prefix, String suffix) {
        // The value is appended as a decimal number between the prefix and suffix.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Appends value and suffix to the text and returns it. */
    public static String concat(StringBuilder text, String value, String suffix) {
        // Changes the given builder in place, so the caller's builder also holds the result.
        return text.append(value).append(suffix).toString();
    }

    /** Colours a tile's background and tags it ("1" for the odd tile, "0" for the others). */
    public static void styleTile(String hex, GradientDrawable background, View tile, String tag) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and the tag
        // is then never set.
        background.setColor(Color.parseColor(hex));
        tile.setTag(tag);
    }
}
