/*
 * Times the two phases of the remember-the-squares game with one CountDownTimer class switched by
 * mode. When mode 0 finishes the memorising countdown, it blanks the marked squares, shows the
 * answer buttons, starts the RecallTaskRunnable progress thread and stores a mode 1 answer timer
 * in timerRespuesta. Mode 1 turns remaining time into bonus points. When its time runs out, it
 * signals the player and ends the round through terminarRonda.
 */
package app.memory.callbacks;

import renvitra.brain.games.R;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import screen.ScreenUtils;

import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;

import java.util.Iterator;

public final class SquaresCountdownTimer extends CountDownTimer {
    public final int mode;
    public final MemRecordarCuadradosActivity activity;

    public SquaresCountdownTimer(MemRecordarCuadradosActivity activity, long millisInFuture, int mode) {
        super(millisInFuture, 1L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                // Seconds round up, so 1200 ms left shows -00:02.
                this.activity.titulo.setText("-00:0" + String.valueOf(millisUntilFinished / 1000 + 1));
                this.activity.titulo.setTextColor(Color.RED);
                break;

            default:
                this.activity.tiempo_restante.setText(String.valueOf(millisUntilFinished / 1000));
                // The bonus is 25 points per remaining second, counting fractions: 2600 ms gives
                // 25 * 2600 / 1000 = 65.
                this.activity.bonificacion = (int) (25 * millisUntilFinished / 1000);
                this.activity.tiempoRestante = millisUntilFinished;
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                this.activity.timerMemorizar.cancel();
                this.activity.nivel_juego.setVisibility(View.INVISIBLE);
                this.activity.titulo.setText("");
                // Hide the squares that were shown as marked
                Iterator iterator = this.activity.cuadros.iterator();
                while (iterator.hasNext()) {
                    ImageView image = (ImageView) iterator.next();
                    // Only squares tagged marcada are reset to the plain square image, which hides
                    // the pattern the player now has to recall.
                    if (image.getTag() != null && image.getTag().toString().equals("marcada")) {
                        image.setImageResource(R.drawable.cuadrado);
                    }
                }
                this.activity.updateAnswerState(1);
                // isRunning and progress are reset before the thread starts, because its loop
                // returns at once if isRunning is false or progress is already 1000 or more.
                this.activity.isRunning = true;
                MemRecordarCuadradosActivity.ticksTranscurridos = 0;
                this.activity.progress = 0;
                this.activity.barraTiempo.setMax(1000);
                Thread thread = new Thread(new RecallTaskRunnable(this.activity, 1));
                thread.start();
                // From level 2 on, answer time is 5000 ms plus 100 ms per level, so level 4 gives
                // 5400 ms. Level 1 keeps the existing tiempoSecuencia. The progress thread rereads
                // this value on every step.
                if (this.activity.nivel != 1) {
                    this.activity.tiempoSecuencia = (this.activity.nivel * 100) + 5000;
                }
                this.activity.layoutbotones.setVisibility(View.VISIBLE);
                this.activity.timerRespuesta = new SquaresCountdownTimer(this.activity, this.activity.tiempoSecuencia, 1);
                this.activity.timerRespuesta.start();
                break;

            default:
                // Vibration and sound only play when the game is not paused, but the round ends
                // either way.
                if (!this.activity.pausa) {
                    if (this.activity.vibracion) {
                        ScreenUtils.vibrate(this.activity.getApplicationContext(), 200);
                    }
                    if (this.activity.sonido) {
                        this.activity.playSound(false);
                    }
                }
                MemRecordarCuadradosActivity.terminarRonda(this.activity);
                break;
        }
    }
}
