// Stand-in for an obfuscated flip-animation helper merged into measurement.A1_2 (the card flip of the pairs
// games; its library is not served): g(animator) turns the animator to its next child with a Y-axis flip.
package com.google.android.gms.internal.measurement;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ViewAnimator;

import app.game.click.FlipAnimation;

public final class A1_2 {
    /** Each half of the flip (the shown child turning away, the next one turning in) takes this long. */
    private static final long HALF_FLIP_MS = 250L;

    public static void g(ViewAnimator animator) {
        float pivotX = animator.getWidth() / 2.0f;
        float pivotY = animator.getHeight() / 2.0f;
        FlipAnimation out = new FlipAnimation(0.0f, 90.0f, pivotX, pivotY, 0);
        out.setDuration(HALF_FLIP_MS);
        out.setFillAfter(true);
        out.setInterpolator(new AccelerateInterpolator());
        FlipAnimation in = new FlipAnimation(-90.0f, 0.0f, pivotX, pivotY, 0);
        in.setDuration(HALF_FLIP_MS);
        in.setStartOffset(HALF_FLIP_MS);
        in.setFillAfter(true);
        in.setInterpolator(new DecelerateInterpolator());
        animator.setOutAnimation(out);
        animator.setInAnimation(in);
        animator.showNext();
    }
}
