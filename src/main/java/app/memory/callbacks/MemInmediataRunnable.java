/*
 * Runnable whose mode picks a job on MemMemoriaInmediataActivity. Modes 0 and 1 only show the
 * interstitial. Mode 2 is a blocking progress loop that posts ActivityHolder(25, this) to the
 * handler once per tick. Any higher mode ends the game: when test is set it returns the score and
 * finishes. Otherwise it hides the play views, reports the score, fills the result panel, and then
 * either saves the score or offers another try.
 */
package app.memory.callbacks;

import renvitra.brain.games.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import com.google.android.gms.internal.ads.ZJ;
import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;

import screen.ScreenUtils;

import tasks.ActivityHolder;

import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;

import java.text.DecimalFormat;

import scores.ScoreStore;

import text.TextFormatter;

public final class MemInmediataRunnable implements Runnable {

    public final int mode;
    public final MemMemoriaInmediataActivity activity;

    public MemInmediataRunnable(final MemMemoriaInmediataActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.showInterstitial();
                break;
            }
            case 1: {
                this.activity.showInterstitial();
                break;
            }
            case 2: {
                int max_count = 1000;

                // Thread.sleep needs an integer, so maxTiempo / 1000 is integer division. For
                // example, 5000 gives 5 ms per tick, 1500 gives 1 ms, so the bar fills in about
                // 1000 ms, and anything below 1000 gives 0.
                while (this.activity.progresoBarra < max_count && this.activity.corriendo) {
                    try {
                        // Sleeps a thousandth of the total time
                        Thread.sleep(this.activity.maxTiempo / max_count);
                    } catch (InterruptedException exception) {
                        // Interrupts are printed and ignored; only corriendo or the tick limit
                        // stops the loop.
                        exception.printStackTrace();
                    }

                    // The static ticksTranscurridos is shared across instances and is not reset here.
                    this.activity.progresoBarra = ++MemMemoriaInmediataActivity.ticksTranscurridos;

                    // Updates the counter
                    this.activity.handler.post(new ActivityHolder(25, this));
                }

                break;
            }
            default: {
                MemMemoriaInmediataActivity activity = this.activity;

                // When test is set, nothing below runs. The score goes back as the String extra
                // "puntuacion" on the activity's own launch intent, with RESULT_OK, and the
                // activity finishes.
                if (activity.test != null) {
                    Intent content = activity.getIntent();
                    content.putExtra("puntuacion", String.valueOf(this.activity.puntuacion));

                    activity.setResult(Activity.RESULT_OK, content);
                    activity.finish();
                } else {
                    activity.puntos.setVisibility(View.INVISIBLE);
                    activity.digitos.setVisibility(View.INVISIBLE);

                    activity.img.setVisibility(View.INVISIBLE);
                    activity.solucion_view.setVisibility(View.INVISIBLE);

                    // For i from 1 to 11, the view id named by ZJ.l(i, "btn") is looked up with
                    // getIdentifier. Each one must resolve to a Button, because the result is used
                    // without a null check.
                    for (int i = 1; i < 12; i++) {
                        String b = ZJ.l(i, "btn");
                        Button button = activity.findViewById(
                                activity.getResources().getIdentifier(
                                        b, "id", activity.getPackageName())
                        );

                        button.setVisibility(View.INVISIBLE);
                    }

                    // Non-premium users skip the interstitial twice while the AdCounter.count counter is
                    // below 2, then see it each time.
                    if (!AppFlags.adsRemoved) {
                        if (AdCounter.count >= 2) {
                            activity.showInterstitial();
                        } else {
                            AdCounter.count += 1;
                        }
                    }

                    activity.finJuego = true;

                    if (activity.isSignedIn()) {
                        activity.submitScore(activity.getString(R.string.leaderboard_immediate_memory), activity.puntuacion);
                        activity.puntuacionEnviada = true;

                        if (activity.puntuacion >= 4000) {
                            activity.unlockAchievement(activity.getString(R.string.achievement_no_need_pencil_and_paper));
                        }

                        activity.incrementAchievement(activity.getString(R.string.achievement_memorizer));
                    } else {
                        TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
                    }

                    activity.panelFinal.setVisibility(View.VISIBLE);
                    activity.panelFinal.startAnimation(
                        activity.animBlink
                    );

                    activity.resultado_puntos.setText(String.valueOf(this.activity.puntuacion));
                    activity.resultado_nivel.setText(String.valueOf(this.activity.rondas));

                    // The digit count shown is 0 for a zero score. Otherwise it is
                    // longitudSecuencia minus 1 when extraRondas is 0 (7 shows "6"), and
                    // longitudSecuencia itself in every other case.
                    if (activity.puntuacion == 0) {
                        activity.resultado_cifras.setText("0");
                    } else if (activity.extraRondas == 0) {
                        activity.resultado_cifras.setText(String.valueOf(activity.longitudSecuencia - 1));
                    } else {
                        activity.resultado_cifras.setText(String.valueOf(activity.longitudSecuencia));
                    }

                    // Average seconds per round over roundCount-1 rounds; e.g. tiempoTotal 9000 over
                    // 4 rounds gives 3.0 s.
                    Double average_time = activity.tiempoTotal / (activity.rondas - 1) / 1000.0;
                    float level_percentage = 0;
                    int qualify_limit = 0;

                    // NaN appears when tiempoTotal is 0 and roundCount is 1.
                    if (average_time.isNaN()) {
                        activity.resultado_tiempo.setText("0 s");
                    } else {
                        // "#.##" keeps at most two decimals and drops trailing zeros, so 3.0 shows
                        // "3 s" and 2.456 shows "2.46 s".
                        String pattern = "#.##";
                        DecimalFormat format = new DecimalFormat(pattern);

                        activity.resultado_tiempo.setText(format.format(average_time) + " s");
                    }

                    ProductInfo store_data = ScoreStore.getRecord(activity, activity.claveJuego);

                    // A score between 75% and 100% of the stored value shows the level message once
                    if (store_data != null) {
                        // name must hold a numeric string, or Float.valueOf throws
                        // NumberFormatException. The limit is 75% of that value, rounded, so 2000
                        // gives 1500.
                        level_percentage = Float.valueOf(store_data.name);
                        qualify_limit = Math.round((level_percentage / 100) * 75);
                    }

                    // The limit is inclusive at both ends: with a stored 2000, scores of 1500 to
                    // 2000 lead to the retry panel. Scores of 2100 or 1400 are saved, as is any
                    // score once otraVez is already set.
                    if (store_data == null || activity.otraVez || level_percentage == 0 ||
                            (level_percentage < activity.puntuacion || activity.puntuacion < qualify_limit)) {
                        activity.guardarPuntuacion();

                        activity.resultadoPantalla.setVisibility(View.VISIBLE);
                        activity.playBtn.setVisibility(View.VISIBLE);

                        if (activity.isSignedIn()) {
                            RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams)
                                    activity.playBtn.getLayoutParams();

                            int previousBottomMargin = margins.bottomMargin;
                            int margin = activity.playBtn.getLeft();

                            // Stores the left margin to reset it later
                            if (activity.playBtnLeft == 0) {
                                activity.playBtnLeft = margin;
                            }

                            // ALIGN_PARENT_LEFT makes the left margin count from the parent's left
                            // edge, so a base of 540 on a 1080-wide screen gives 540 - 90 = 450. A
                            // stored base of 0 is read from getLeft() again on each call.
                            margins.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            margins.setMargins(activity.playBtnLeft - (ScreenUtils.getScreenWidth(activity) / 12),
                                    ScreenUtils.dpToPx(activity, 20), 0, previousBottomMargin);

                            activity.playBtn.setLayoutParams(margins);

                            // Shows check button
                            activity.leaderboardBtn.setVisibility(View.VISIBLE);

                            activity.leaderboardBtn.setOnClickListener(
                                    new GameClickListener2(16, this.activity)
                            );
                        }
                    }
                    // Otherwise shows the level message
                    else {
                        MemInmediataRunnable.this.activity.texto_otra_vez.setText(
                            activity.getString(R.string.prueba_otra_vez)
                        );
                        activity.panelBonificado.setVisibility(View.VISIBLE);

                        // otraVez sends the next finished game into the saving branch, so the
                        // retry offer never appears twice in a row.
                        activity.otraVez = true;
                    }
                }
            }
        }
    }
}
