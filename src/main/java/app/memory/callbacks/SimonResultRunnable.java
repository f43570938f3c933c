package app.memory.callbacks;

import app.game.click.GameClickListener2;
import app.game.click.ProductInfo;

import util.TextFormatter;

import records.ScoreStore;

import device.ScreenUtils;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.play_billing.n0_2;

import config.AppFlags;

import renvitra.brain.games.Memoria.MemSimonActivity;

/**
 * Handles: interstitial (case 0), releasing the extra button (cases 1, 2)
 * and the game result screen (other modes).
 */
public final class SimonResultRunnable implements Runnable {
    public final int mode;
    public final MemSimonActivity activity;

    public SimonResultRunnable(MemSimonActivity activity, int mode) {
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
                this.activity.extraButton.setPressed(false);
                break;

            case 2:
                this.activity.extraButton.setPressed(false);
                break;

            default: {
                MemSimonActivity activity = this.activity;
                activity.emptyText2.setVisibility(View.INVISIBLE);
                activity.emptyText5.setVisibility(View.INVISIBLE);
                if (!AppFlags.adsRemoved) {
                    int count = n0_2.a;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        n0_2.a = count + 1;
                    }
                }

                activity.mostrarAddInicio = true;
                if (activity.isSignedIn()) {
                    if (activity.gameSize == 1) {
                        activity.submitScore(activity.getString(2131755399), activity.vecesAcertado);
                    } else if (activity.gameSize == 2) {
                        activity.submitScore(activity.getString(2131755401), activity.vecesAcertado);
                    } else {
                        activity.submitScore(activity.getString(2131755400), activity.vecesAcertado);
                    }

                    activity.recordEnviado = true;
                } else {
                    TextFormatter.put(activity.prefs5, "todoSubido", "false");
                }

                activity.resultLayout.setVisibility(View.VISIBLE);
                activity.resultLayout.startAnimation(activity.levelRecord);
                activity.emptyText4.setText(String.valueOf(activity.vecesAcertado));
                if (activity.gameSize == 1) {
                    activity.emptyText3.setText(activity.getString(2131755275));
                } else if (activity.gameSize == 2) {
                    activity.emptyText3.setText(activity.getString(2131755482));
                } else {
                    activity.emptyText3.setText(activity.getString(2131755217));
                }

                ProductInfo record = ScoreStore.getRecord(activity, activity.borrar2);
                float recordValue;
                int threshold;
                if (record != null) {
                    recordValue = Float.valueOf(record.name);
                    // Threshold is 75% of the record, rounded, e.g. a record of 18 gives 14.
                    threshold = Math.round(recordValue / 100.0F * 75.0F);
                } else {
                    recordValue = 0.0F;
                    threshold = 0;
                }

                // Between 75% of the record and the record itself: offer another try
                if (record != null && !activity.fallado && recordValue != 0.0F) {
                    int aciertos = activity.vecesAcertado;
                    if (recordValue >= aciertos && aciertos >= threshold) {
                        activity.emptyText.setText(activity.getString(2131755620));
                        activity.emptyText6.setVisibility(View.VISIBLE);
                        activity.fallado = true;
                        // Returning here leaves the record unchanged and the play controls hidden.
                        return;
                    }
                }

                activity.actualizarRecord();
                activity.simonProbando.setVisibility(View.VISIBLE);
                activity.emptyText1.setVisibility(View.VISIBLE);
                activity.playButton.setVisibility(View.VISIBLE);
                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                    int bottomMargin = layoutParams.bottomMargin;
                    int left = activity.playButton.getLeft();
                    // The first left position is cached so the shift is applied from the same base
                    // every game.
                    if (activity.resuelto == 0) {
                        activity.resuelto = left;
                    }

                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.setMargins(activity.resuelto - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                    activity.playButton.setLayoutParams(layoutParams);
                    activity.shareButton.setVisibility(View.VISIBLE);
                    activity.shareButton.setOnClickListener(new GameClickListener2(19, activity));
                }
                break;
            }
        }
    }
}
