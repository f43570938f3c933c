/*
 * Runs one step of a test countdown on a screen chosen by kind. It lowers that screen's counter,
 * shows the new value with the screen's animation and schedules the next step 1.8 s later. It
 * passes itself to that step, so the step can reach the same owner and view. Owner and text view
 * are held as Object and cast for each kind.
 */
package app.memory.callbacks;

import android.os.Handler;
import android.widget.TextView;

import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;

import tasks.ActivityHolder;

/**
 * Delayed step on a text view of a screen; kind selects the screen (owner) and what is done.
 */
public final class DelayedTextRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    /**
     * Must be a TextView for every kind that acts.
     */
    public final Object textView;

    public DelayedTextRunnable(Object owner, int kind, Object textView) {
        this.owner = owner;
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Test countdown of the squares game: shows the next number, and the last step
                // (holder kind 26) follows 1.8 s later.
                MemRecordarCuadradosActivity cuadrados = (MemRecordarCuadradosActivity) owner;
                TextView countdown = (TextView) textView;
                // The counter is lowered before it is shown, so a counter at 3 displays 2.
                cuadrados.cuenta_test--;
                countdown.setText(String.valueOf(cuadrados.cuenta_test));
                countdown.startAnimation(cuadrados.testAnim);
                // The Handler binds to the calling thread's looper, so the next step runs on the
                // same thread as this one.
                new Handler().postDelayed(new ActivityHolder(26, this), 1800L);
                return;
            }
            case 1: {
                // Test countdown of the four-corners game: the next number, then the last step
                // (ObservationHolder kind 2) 1.8 s later.
                ObservationCuadradosActivity cuadrados = (ObservationCuadradosActivity) owner;
                TextView countdown = (TextView) textView;
                cuadrados.testCountdown--;
                countdown.setText(String.valueOf(cuadrados.testCountdown));
                countdown.startAnimation(cuadrados.slideInLeftAnimation);
                // The same pattern as kind 0, with this screen's counter and animation.
                new Handler().postDelayed(new ObservationHolder(2, this), 1800L);
                return;
            }
            case 2: {
                // Test countdown of the bird-pairs game, as kind 1 (ObservationHolder kind 3).
                ObservationParejasActivity parejas = (ObservationParejasActivity) owner;
                TextView countdown = (TextView) textView;
                parejas.testCountdown--;
                countdown.setText(String.valueOf(parejas.testCountdown));
                countdown.startAnimation(parejas.counterAnimation);
                new Handler().postDelayed(new ObservationHolder(3, this), 1800L);
                return;
            }
            default:
                // Unknown kinds do nothing and schedule no further step.
                return;
        }
    }
}
