/*
 * Runs a delayed step on two views of a screen, chosen by kind. Kind 15 chains itself: the first
 * run types the failure text and posts a copy with flag set. That copy, two seconds later, types
 * the hidden code. The other kinds turn two unmatched cards back or make them tappable again.
 */
package tasks;

import renvitra.brain.games.R;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.game.click.TypewriterTextView;

import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Memoria.MemJuegoParejasActivity;

/**
 * Delayed step on two views of a screen; kind selects the screen and what is done to the views.
 */
public final class DelayedResetTask implements Runnable {
    public final Object host;
    public final Object first;
    public final Object second;
    public final int kind;
    /** Kind 15: false types the first line, true the second one. */
    public final boolean flag;

    public DelayedResetTask(Object host, Object first, Object second, int kind, boolean flag) {
        this.host = host;
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                // Secret code not found: the red titles are typed, the "not solved" line first
                // and the hidden code on the second title two seconds later.
                LogicCodigoSecretoActivity codigo = (LogicCodigoSecretoActivity) host;
                // The sound plays on both steps of kind 15, but only while the screen is not
                // paused and sound is on.
                if (!codigo.paused && codigo.soundEnabled) {
                    LogicCodigoSecretoActivity.playSound(codigo, 0);
                }
                if (!flag) {
                    ((TypewriterTextView) first).animateText(codigo.getString(R.string.fallido));
                    // The second step is a new task with the same host and views and flag true.
                    // The Handler created here posts to the looper of the running thread.
                    new Handler().postDelayed(new DelayedResetTask(host, first, second, 15, true), 2000L);
                } else {
                    ((TypewriterTextView) second).animateText(codigo.secretCode);
                }
                return;
            }
            // Resetting selectedCount to 0 lets the next tap start a new pair.
            case 16: {
                // Pairs memory, after a miss: both cards were turned back, so they can be tapped
                // again and a new pair can be picked.
                ((View) first).setClickable(true);
                ((View) second).setClickable(true);
                ((MemJuegoParejasActivity) host).selectedCount = 0;
                return;
            }
            case 17: {
                // Bird pairs, after a miss: both cards are turned face down again.
                ((ImageView) first).setImageResource(R.drawable.carta_atras);
                ((ImageView) second).setImageResource(R.drawable.carta_atras);
                return;
            }
            default:
                return;
        }
    }
}
