package app.animation;

import config.AppFlags;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicPanelOcultoActivity;

/**
 * Runnable of the hidden panel game. Mode 0 ends the game, either returning
 * the score to the caller or showing the result; any other mode shows an
 * interstitial.
 */
public final class HiddenPanelEndRunnable implements Runnable {

    public final int mode;
    public final LogicPanelOcultoActivity activity;

    public HiddenPanelEndRunnable(LogicPanelOcultoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                LogicPanelOcultoActivity g = activity;
                // A non-null testMode means the game was started for a result, so it finishes with
                // the seconds used, or "0" if unsolved, instead of showing the result.
                if (g.testMode != null) {
                    String returnGameValue = "0";
                    if (g.resuelto) {
                        // milisegundos holds the time left (countdown): 240000 ms with 40000 ms
                        // left returns "200".
                        long gameTime = (g.tiempo - g.milisegundos) / 1000;
                        returnGameValue = String.valueOf(gameTime);
                    }
                    Intent returnIntent = g.getIntent();
                    returnIntent.putExtra("puntuacion", returnGameValue);
                    g.setResult(Activity.RESULT_OK, returnIntent);
                    g.finish();
                } else {
                    g.tablero.setVisibility(View.INVISIBLE);
                    g.timer.setVisibility(View.INVISIBLE);
                    g.textoCuentaAtras.setVisibility(View.INVISIBLE);
                    g.cronometro.setVisibility(View.INVISIBLE);

                    // Premium users skip this. Otherwise the shared counter increments until it
                    // reaches 2, after which every finish shows an interstitial. This code does
                    // not reset it.
                    if (!AppFlags.adsRemoved) {
                        // the shared counter decides whether an interstitial is due
                        int adCount = AdCounter.count;
                        if (adCount >= 2) {
                            g.showInterstitial();
                        } else {
                            adCount++;
                            AdCounter.count = adCount;
                        }
                    }
                    // The result is shown after the ad decision, whether or not an interstitial
                    // was displayed.
                    LogicPanelOcultoActivity.showResult(g);
                }
                break;
            // Mode 1 and any other mode behave the same and only show the interstitial.
            case 1:
                activity.showInterstitial();
                break;
            default:
                activity.showInterstitial();
                break;
        }
    }
}
