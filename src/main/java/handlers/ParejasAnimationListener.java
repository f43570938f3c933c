package handlers;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.game.click.GameClickListener;
import renvitra.brain.games.Matematicas.MathParejasActivity;

/* loaded from: classes.dex */
public final class ParejasAnimationListener implements Animation.AnimationListener {
    public final GameClickListener holder;
    public final TextView view;

    public ParejasAnimationListener(GameClickListener holder, TextView view) {
        this.holder = holder;
        this.view = view;
    }

    /**
     * Hides both matched views. When no pairs remain, the round advances, the timer restarts with
     * 10 seconds added, and the board is rebuilt.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        GameClickListener holder = this.holder;
        ((TextView) holder.selectedView).clearAnimation();
        View view = this.view;
        view.clearAnimation();
        ((TextView) holder.selectedView).setVisibility(4);
        view.setVisibility(4);
        MathParejasActivity activity = (MathParejasActivity) holder.activity;
        if (activity.pendingPairs == 0) {
            activity.round++;
            CountDownTimer timer = activity.timer;
            if (timer != null) {
                // The old timer is cancelled before startTimer so two countdowns do not run at
                // once.
                timer.cancel();
            }
            MathParejasActivity current = (MathParejasActivity) holder.activity;
            // Adds a 10 s bonus, e.g. 25000 ms remaining becomes 35000.
            current.timerMillis = current.remainingMillis + 10000L;
            current.startTimer();
            ((MathParejasActivity) holder.activity).board.removeAllViews();
            ((MathParejasActivity) holder.activity).newRound();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
