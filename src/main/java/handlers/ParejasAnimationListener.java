/*
 * Ends the vanish animation of a matched pair in the pairs maths game: both cards are hidden, and
 * once no cards remain the level advances with a fresh board and extra time.
 */
package handlers;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.game.click.GameClickListener;
import renvitra.brain.games.Matematicas.MathParejasActivity;

/* loaded from: classes.dex */
public final class ParejasAnimationListener implements Animation.AnimationListener {
    /**
     * Holds the first card as its widget and the game activity as its target.
     */
    public final GameClickListener holder;
    public final TextView view;

    public ParejasAnimationListener(GameClickListener holder, TextView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        GameClickListener holder = this.holder;
        ((TextView) holder.widget).clearAnimation();
        View view = this.view;
        view.clearAnimation();
        ((TextView) holder.widget).setVisibility(View.INVISIBLE);
        view.setVisibility(View.INVISIBLE);
        MathParejasActivity activity = (MathParejasActivity) holder.target;
        // The count is read after both cards are hidden, so the board is rebuilt only after the
        // last pair; the old timer is cancelled before a new one starts, and the next countdown is
        // the time left plus 10 s, e.g. 25000 ms becomes 35000.
        if (activity.number_of_cards == 0) {
            activity.level++;
            CountDownTimer timer = activity.gameTimer;
            if (timer != null) {
                timer.cancel();
            }
            MathParejasActivity current = (MathParejasActivity) holder.target;
            current.countDown = current.timeLeft + 10000L;
            current.startTimer();
            ((MathParejasActivity) holder.target).RL_Game.removeAllViews();
            ((MathParejasActivity) holder.target).createGame();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
