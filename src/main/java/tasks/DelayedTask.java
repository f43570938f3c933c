/*
 * Runs one delayed step that needs a number. Only kind 4 does anything: it pops up the points a
 * four-corners square gave, using the activity's popup text and slide animation.
 */
package tasks;

import renvitra.brain.games.Observacion.ObservationCuadradosActivity;

/**
 * Delayed step of a screen with a number; kind selects the screen and what is done with it.
 */
public final class DelayedTask implements Runnable {
    public final Object activity;
    /**
     * Copied into the popup as is, so the text shows exactly the points passed at posting time.
     */
    public final int value;
    public final int kind;

    public DelayedTask(Object activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // Four corners, after a square is recoloured: the points it gave pop up.
                ObservationCuadradosActivity cuadrados = (ObservationCuadradosActivity) activity;
                cuadrados.pointsPopupText.setText(String.valueOf(value));
                cuadrados.pointsPopupText.startAnimation(cuadrados.slideAnimation);
                return;
            }
            default:
                return;
        }
    }
}
