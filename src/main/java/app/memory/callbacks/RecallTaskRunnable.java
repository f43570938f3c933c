/*
 * Runs one of several tasks for the remember-the-squares game, chosen by mode: showing an
 * interstitial, advancing the answer-time progress bar on a background thread, or ending the game.
 * SquaresCountdownTimer starts mode 1 after the marked squares are hidden. Mode 1 then keeps
 * posting to the activity's handler until the bar reaches 1000 or the activity stops running. Mode
 * 2 either returns the score to the caller or builds the results screen, submitting to the
 * leaderboard when signed in and comparing against the stored record. All state is read from and
 * written to the activity and its static fields.
 */
package app.memory.callbacks;

import renvitra.brain.games.R;

import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import tasks.ActivityHolder;

import text.TextFormatter;

import config.AppFlags;
import screen.ScreenUtils;
import scores.ScoreStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;

import java.text.DecimalFormat;

/**
 * Handles: interstitial (cases 0 and other modes), progress bar thread (case 1),
 * and the results screen (case 2).
 */
public final class RecallTaskRunnable implements Runnable {
    public final int mode;
    public final MemRecordarCuadradosActivity activity;

    public RecallTaskRunnable(MemRecordarCuadradosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                this.activity.showInterstitial();
                break;

            case 1:
                // The loop only exits through the return, so this case never falls into case 2. It
                // stops once progress reaches 1000 or isRunning is cleared.
                while (true) {
                    MemRecordarCuadradosActivity activity = this.activity;
                    if (activity.progress >= 1000 || !activity.isRunning) {
                        return;
                    }

                    MemRecordarCuadradosActivity activity2 = this.activity;
                    try {
                        // Each step sleeps tiempoSecuencia / 1000 ms, so 1000 steps span roughly
                        // the answer time: 5300 ms gives 5 ms per step, about 5 s in total. The
                        // value is reread on every pass.
                        Thread.sleep(activity2.tiempoSecuencia / 1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop carries on to the next step.
                        e.printStackTrace();
                    }

                    // The shared static counter is incremented and copied into progress, which the
                    // loop condition checks. The update is then handed to the activity's handler
                    // as an ActivityHolder built with code 27 and this runnable.
                    activity2.progress = ++MemRecordarCuadradosActivity.ticksTranscurridos;
                    this.activity.handler.post(new ActivityHolder(27, this));
                }

            case 2: {
                MemRecordarCuadradosActivity activity = this.activity;
                // When test is set, the score goes back as the string extra puntuacion with
                // RESULT_OK and the activity finishes, skipping the results screen.
                if (activity.test != null) {
                    Intent intent = activity.getIntent();
                    intent.putExtra("puntuacion", String.valueOf(activity.score));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    activity.marcador.setVisibility(View.INVISIBLE);
                    activity.tablero.removeAllViews();
                    // Unless ads are removed, the shared AdCounter shows an interstitial once it
                    // has reached 2 and is otherwise incremented. Starting from 0, the first two
                    // games only count up and the third shows the ad. The counter is not reset
                    // here.
                    if (!AppFlags.adsRemoved) {
                        int count = AdCounter.count;
                        if (count >= 2) {
                            activity.showInterstitial();
                        } else {
                            AdCounter.count = count + 1;
                        }
                    }
                    activity.mostrar_anuncio = true;
                    if (activity.isSignedIn()) {
                        activity.submitScore(activity.getString(R.string.leaderboard_remember_square), activity.score);
                        activity.enviada = true;
                        if (activity.score >= 5000) {
                            activity.incrementAchievement(activity.getString(R.string.achievement_remember_square));
                        }

                        activity.unlockAchievement(activity.getString(R.string.achievement_30_squares));
                    } else {
                        TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                    }

                    activity.panelResultados.setVisibility(View.VISIBLE);
                    activity.panelResultados.startAnimation(activity.entra_nivel);
                    activity.resultado_puntos.setText(String.valueOf(activity.score));
                    activity.resultado_nivel.setText(String.valueOf(activity.nivel));
                    int val = activity.score;
                    // The number of squares is derived from the score: 0, 25 and 50 map to 0, 1
                    // and 2, and any other score maps to nivel + 1, so level 4 shows 5.
                    if (val == 0) {
                        activity.resultado_cuadrados.setText("0");
                    } else if (val == 25) {
                        activity.resultado_cuadrados.setText("1");
                    } else if (val == 50) {
                        activity.resultado_cuadrados.setText("2");
                    } else {
                        activity.resultado_cuadrados.setText(String.valueOf(activity.nivel + 1));
                    }

                    // This is the average seconds per completed level: accumulated milliseconds
                    // divided by nivel - 1, then by 1000. For example, 12000 at level 4 gives 4 s.
                    // A NaN result is shown as 0 s.
                    Double val2 = activity.tiempoAcumulado / (activity.nivel - 1) / 1000.0;
                    if (val2.isNaN()) {
                        activity.resultado_tiempo.setText("0 s");
                    } else {
                        // #.## prints at most two decimals and drops trailing zeros, so 4.5 shows
                        // as 4.5 s.
                        DecimalFormat format = new DecimalFormat("#.##");
                        activity.resultado_tiempo.setText(format.format(val2) + " s");
                    }

                    if (activity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.start.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int xPos = activity.start.getLeft();
                        // The button's first left position is cached, with zero meaning not yet
                        // cached. After the move, getLeft reports the shifted spot, so recomputing
                        // from it would push the button further left each game.
                        if (activity.playButtonInitialX == 0) {
                            activity.playButtonInitialX = xPos;
                        }

                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Aligned to the parent's left, the button gets a left margin a twelfth of
                        // the screen width short of its original spot, a top margin of dpToPx(20),
                        // and its old bottom margin. For example, left 400 px on a 1080 px screen
                        // gives 310.
                        layoutParams.setMargins(activity.playButtonInitialX - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                        activity.start.setLayoutParams(layoutParams);
                        activity.boton_clasificacion.setVisibility(View.VISIBLE);
                        activity.boton_clasificacion.setOnClickListener(new GameClickListener2(17, activity));
                    }

                    activity.start.setVisibility(View.VISIBLE);
                    activity.scrollInstrucciones.setVisibility(View.VISIBLE);
                    String juego = activity.statsKey;
                    ProductInfo record = ScoreStore.getRecord(activity, juego);
                    // With no stored record, a zero score is only displayed in white as the best
                    // score. Any other score is inserted as the first record and shown in the
                    // new-record colour.
                    if (record == null) {
                        int score = activity.score;
                        if (score == 0) {
                            activity.titulo_record.setText(activity.getString(R.string.max_puntuacion));
                            activity.titulo_record.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.puntuacion_record.setText(String.valueOf(activity.score));
                            activity.puntuacion_record.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            ScoreStore.insertRecord(activity, juego, String.valueOf(score), activity.enviada);
                            activity.titulo_record.setText(activity.getString(R.string.nuevo_record));
                            activity.titulo_record.setTextColor(Color.parseColor("#DBA901"));
                            activity.puntuacion_record.setText(String.valueOf(activity.score));
                            activity.puntuacion_record.setTextColor(Color.parseColor("#DBA901"));
                        }
                    } else {
                        // The stored record keeps its score as text in name, and only a strictly
                        // higher score replaces it. Tying the record therefore shows the old value
                        // as the best score.
                        int recordValue = Integer.valueOf(record.name);
                        int score = activity.score;
                        if (recordValue < score) {
                            ScoreStore.updateRecord(activity, juego, String.valueOf(score), activity.enviada);
                            activity.titulo_record.setText(activity.getString(R.string.nuevo_record));
                            activity.titulo_record.setTextColor(Color.parseColor("#DBA901"));
                            activity.puntuacion_record.setText(String.valueOf(activity.score));
                            activity.puntuacion_record.setTextColor(Color.parseColor("#DBA901"));
                        } else {
                            activity.titulo_record.setText(activity.getString(R.string.max_puntuacion));
                            activity.titulo_record.setTextColor(Color.parseColor("#FFFFFF"));
                            activity.puntuacion_record.setText(record.name);
                            activity.puntuacion_record.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                    }

                    // enviada is cleared once the record store has received it, so the next game
                    // starts as not submitted.
                    activity.enviada = false;
                }
                break;
            }

            default:
                this.activity.showInterstitial();
                break;
        }
    }
}
