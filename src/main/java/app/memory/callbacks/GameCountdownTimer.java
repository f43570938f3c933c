/*
 * Drives the two timed phases of the immediate-memory game with one CountDownTimer class, where
 * mode picks the behaviour: mode 0 counts down the memorising phase and mode 1 the answer round.
 * When mode 0 finishes, it unlocks the answer controls, starts a progress thread and stores a new
 * mode 1 timer in the activity's timerRonda. When mode 1 finishes, the round is scored through
 * resultado_final.
 */
package app.memory.callbacks;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.internal.ads.ZJ;

import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;

public final class GameCountdownTimer extends CountDownTimer {
    public final int mode;
    public final MemMemoriaInmediataActivity activity;

    public GameCountdownTimer(MemMemoriaInmediataActivity activity, long millisInFuture, int mode) {
        // A 1 ms tick interval makes onTick fire as often as the timer can deliver it.
        super(millisInFuture, 1L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                // Whole seconds round up by adding one, so 2500 ms left shows -00:03.
                this.activity.cuenta_atras_view.setText("-00:0" + String.valueOf(millisUntilFinished / 1000 + 1));
                this.activity.cuenta_atras_view.setTextColor(Color.RED);
                break;

            default:
                this.activity.tiempo_restante_view.setText(String.valueOf(millisUntilFinished / 1000));
                // Multiplying before dividing credits partial seconds: 3400 ms left gives 50 *
                // 3400 / 1000 = 170 bonus points rather than 150.
                this.activity.bonificacion = (int) (50 * millisUntilFinished / 1000);
                this.activity.tiempoRestante = millisUntilFinished;
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                this.activity.timerMemorizar.cancel();
                this.activity.texto_tiempo.setVisibility(View.INVISIBLE);
                this.activity.cuenta_atras_view.setText("");
                this.activity.digitos.setText("");
                this.activity.btnValidar.setEnabled(true);
                // Re-enable buttons 1 to 11, looked up by resource name
                for (int i = 1; i < 12; i++) {
                    String name = ZJ.l(i, "btn");
                    int identifier = this.activity.getResources().getIdentifier(name, "id", this.activity.getPackageName());
                    ((Button) this.activity.findViewById(identifier)).setEnabled(true);
                }
                // The running flag, tick counter and progress are reset before the progress thread
                // starts, so it begins from an empty bar of 1000 steps.
                this.activity.corriendo = true;
                MemMemoriaInmediataActivity.ticksTranscurridos = 0;
                this.activity.progresoBarra = 0;
                this.activity.barra_tiempo.setMax(1000);
                new Thread(new MemInmediataRunnable(this.activity, 2)).start();
                this.activity.contenedorBarra.setVisibility(View.VISIBLE);
                // The answer timer lasts maxTiempo and is stored in timerRonda, which the mode 1
                // finish cancels.
                this.activity.timerRonda = new GameCountdownTimer(this.activity, this.activity.maxTiempo, 1).start();
                break;

            default:
                this.activity.timerRonda.cancel();
                this.activity.corriendo = false;
                this.activity.resultado_final();
                break;
        }
    }
}
