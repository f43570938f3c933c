/*
 * Runs one of several actions on an ObservationParejasActivity, picked by the kind fixed at
 * construction. Kinds 0 and 1 show an interstitial, and kind 2 drives the game clock. Kinds 3 and
 * 4 turn every card face down and reset the round, and any other kind slides the time-up panel out
 * and attaches an end listener. Kind 2 blocks its thread with Thread.sleep between ticks and
 * reaches views only through post on rl_contenedor.
 */
package app.animation2;

import renvitra.brain.games.R;

import android.widget.ImageView;

import app.animation.AnimationEndListener;
import app.memory.callbacks.ObservationHolder;

import renvitra.brain.games.Observacion.ObservationParejasActivity;

import java.util.Iterator;

public final class ObservationParejasRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0 to 4 takes the default branch.
     */
    public final int kind;
    public final ObservationParejasActivity activity;

    public ObservationParejasRunnable(ObservationParejasActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void run() {
        switch(this.kind) {
            case 0:
                this.activity.showInterstitial();
                break;
            case 1:
                this.activity.showInterstitial();
                break;
            case 2:
                // Counts up until 1000 ticks or until the game stops, posting a UI update after each tick.
                while(this.activity.elapsedTime < 1000 && this.activity.Activo) {
                    ObservationParejasActivity activity = this.activity;

                    try {
                        // Integer division spreads tiempo_milisegundos over the 1000 ticks: 60000
                        // ms gives a 60 ms sleep per tick, while anything under 1000 ms sleeps 0
                        // and the loop spins without pausing.
                        Thread.sleep(activity.tiempo_milisegundos / 1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop keeps going until the tick
                        // limit or Activo stops it.
                        e.printStackTrace();
                    }

                    // The static progressTicks keeps counting across instances, so elapsedTime
                    // follows it rather than a per-run count.
                    activity.elapsedTime = ++ObservationParejasActivity.progressTicks;
                    // Each tick hands its UI work to an ObservationHolder of kind 4 that wraps
                    // this runnable.
                    this.activity.rl_contenedor.post(new ObservationHolder(4, this));
                }

                return;
            case 3:
                ObservationParejasActivity activity = this.activity;
                Iterator iterator = activity.cardViews.iterator();

                // Turns every card face down again and makes it clickable.
                while(iterator.hasNext()) {
                    ImageView iv = (ImageView)iterator.next();
                    iv.setImageResource(R.drawable.carta_atras);
                    iv.setEnabled(true);
                }

                ObservationParejasActivity.resetRound(activity);
                break;
            case 4:
                activity = this.activity;
                iterator = activity.cardViews.iterator();

                while(iterator.hasNext()) {
                    ImageView iv = (ImageView)iterator.next();
                    iv.setImageResource(R.drawable.carta_atras);
                    iv.setEnabled(true);
                }

                ObservationParejasActivity.resetRound(activity);
                break;
            default:
                activity = this.activity;
                activity.rl_tiempo_agotado.startAnimation(activity.moveLeft);
                activity.moveLeft.setAnimationListener(new AnimationEndListener(27, this));
                break;
        }

    }
}
