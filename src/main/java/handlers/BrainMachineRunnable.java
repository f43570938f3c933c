package handlers;

import app.animation.AnimationEndListener;

import renvitra.brain.games.Matematicas.MathBrainMachine;

/**
 * Runnable usado por {@link MathBrainMachine} para lanzar la animación de
 * salida o avanzar el juego.
 */
public final class BrainMachineRunnable implements Runnable {

    public BrainMachineRunnable(MathBrainMachine machine, int mode) {
        super();
        this.mode = mode;
        this.machine = machine;
    }

    @Override
    public void run() {
        // Here mode 0 plays the slide-out and other modes show the interstitial, the reverse of the
        // agility runnable.
        switch (mode) {
            case 0:
                final MathBrainMachine mathBrainMachine = this.machine;
                mathBrainMachine.timeUpLayout.startAnimation(mathBrainMachine.slideOutAnimation);
                // The end listener, built with code 5, receives this runnable and can run it
                // again.
                mathBrainMachine.slideOutAnimation.setAnimationListener(new AnimationEndListener(5, this));
                break;
            default:
                this.machine.showInterstitial();
                break;
        }
    }

    public final int mode;

    public final MathBrainMachine machine;
}
