/*
 * Collects the callbacks of billing, Play Games, and rewarded-ad loading and display in one class.
 * The kind chosen at construction picks the branch, and target is cast to what that branch
 * expects. Each branch works on the matching screen's fields. Rewarded ads follow a fixed order:
 * onLoaded shows the ad or drops it, onReady only sets the screen's reward flag, and onDismissed
 * reads that flag to resume the round or warn. onTimeout and onFailedToShow close the loading
 * dialog with an error toast. Kinds a method does not list return without acting.
 */
package callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import app.game.click.FullScreenListener;
import app.game.click.PurchaseScreen;
import app.game.click.TimeoutListener;
import app.game.click.ViewUpdater;
import app.games.DialogClickHandler;

import handlers.MultiCallback;

import library.version.TaggedHolder;

import renvitra.brain.games.CategoriasJuegosActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.R;

import tasks.OnFailureListener;

/**
 * Callback whose kind picks the screen it reports to; target is that screen (or the holder of
 * the work that follows).
 */
public final class AdCallback implements Runnable, OnFailureListener, AcknowledgePurchaseResponseListener,
        TimeoutListener, FullScreenListener {
    /**
     * Selects the branch in every callback method. A kind a method does not handle is ignored
     * there.
     */
    public final int kind;
    /**
     * Its type depends on kind: a screen activity, a PurchaseScreen, or a TaggedHolder whose value
     * is the game.
     */
    public final Object target;

    public AdCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                return;
        }
    }

    /** The billing service went away (BridgeHandler kinds 16 and 19 pass it on). */
    public void r(Object reason) {
        switch (kind) {
            case 16:
                // The purchase dialog loses its prices: the progress dialog closes with an error toast.
                PurchaseScreen screen = (PurchaseScreen) target;
                // The error view is posted to the UI thread because it touches dialogs.
                screen.activity.runOnUiThread(new ViewUpdater(this, 2));
                return;
            case 21:
                // The connection opened by the main menu: it is opened again on the next start.
                Log.d("MainActivity", "Billing service disconnected");
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 12: {
                // The Play Games leaderboards could not be opened.
                CategoriasJuegosActivity activity = (CategoriasJuegosActivity) target;
                Toast.makeText(activity, activity.getString(R.string.achievements_no_disponibles), Toast.LENGTH_LONG).show();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(X0.f_2 result) {
        switch (kind) {
            case 18: {
                // The purchase is acknowledged: the main menu restarts as after a purchase
                // (RecienComprado), which records the full version.
                PurchaseCallback purchase = (PurchaseCallback) ((TaggedHolder) target).value;
                PurchaseScreen screen = (PurchaseScreen) purchase.target;
                // Any nonzero a counts as a failure: only a toast shows, and the screen and dialog
                // stay open.
                if (result.a != 0) {
                    screen.activity.runOnUiThread(() -> Toast.makeText(screen.activity,
                            screen.activity.getString(R.string.error_compra), Toast.LENGTH_LONG).show());
                    return;
                }
                screen.activity.runOnUiThread(() -> {
                    // The dialog may not exist, so it is dismissed only when set.
                    if (screen.dialog != null) {
                        screen.dialog.dismiss();
                    }
                    screen.activity.finish();
                    // The same intent is reused with the extra added, so the screen that restarts
                    // is the one that finished.
                    screen.activity.startActivity(screen.activity.getIntent().putExtra("RecienComprado", true));
                });
                return;
            }
            default:
                return;
        }
    }

    /**
     * A rewarded ad asked for through AdManager.c has loaded. Kinds 25 (exact change) and 28
     * (mental agility) hold the game; unless the player cancelled the loading dialog, the ad is
     * shown, kind 25 then taking the outcome itself and kind 28 handing it to TaggedHolder 22.
     */
    @Override
    public void onLoaded() {
        switch (kind) {
            case 25: {
                MathCambioExacto activity = (MathCambioExacto) target;
                activity.loadingDialog.dismiss();
                // The dialog is dismissed in both cases, but the ad goes on only when the player
                // did not cancel while it loaded.
                if (!activity.loadingCancelled) {
                    // Passes this same object, so the kind-25 branches of onReady and onDismissed
                    // below receive the outcome.
                    activity.interstitialManager.d(this);
                }
                return;
            }
            case 27: {
                // Immediate memory: the second-chance ad is shown, its outcome going to
                // MultiCallback 1, unless the player cancelled the loading dialog.
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) target;
                activity.waitDialog.dismiss();
                if (!activity.anuncioCancelado) {
                    activity.interstitialManager.d(new MultiCallback(1, this));
                }
                return;
            }
            case 28: {
                MathAgilidadMentalActivity activity = (MathAgilidadMentalActivity) target;
                activity.loadingDialog.dismiss();
                if (!activity.loadingCancelled) {
                    // The game's callback is wrapped in TaggedHolder 22, which takes over the ad's
                    // outcome.
                    activity.interstitialManager.d(new TaggedHolder(22, this));
                }
                return;
            }
            default:
                return;
        }
    }

    /** The rewarded ad did not load within AdManager's wait: the loading dialog closes with a toast. */
    @Override
    public void onTimeout() {
        switch (kind) {
            case 25: {
                MathCambioExacto activity = (MathCambioExacto) target;
                // The dialog field names differ per game, so each branch passes its own dialog to
                // the shared helper.
                showAdError(activity, activity.loadingDialog);
                return;
            }
            case 27: {
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) target;
                showAdError(activity, activity.waitDialog);
                return;
            }
            case 28: {
                MathAgilidadMentalActivity activity = (MathAgilidadMentalActivity) target;
                showAdError(activity, activity.loadingDialog);
                return;
            }
            default:
                return;
        }
    }

    /**
     * The rewarded ad was watched to the end. Kinds 24, 26 and 29 are shown by the load holder
     * (TaggedHolder 23, 25 and 28) of their game; kind 25 by itself.
     */
    @Override
    public void onReady() {
        switch (kind) {
            case 24:
                ((MathCalcu) ((TaggedHolder) target).value).rewardEarned = true;
                return;
            case 25:
                ((MathCambioExacto) target).adRewarded = true;
                return;
            case 26:
                ((MathSigno) ((TaggedHolder) target).value).rewardEarned = true;
                return;
            case 29:
                ((ObservacionEncontrarCartaActivity) ((TaggedHolder) target).value).adRewarded = true;
                return;
            default:
                return;
        }
    }

    /**
     * The rewarded ad was closed. With the reward earned the round goes on with the bonus time
     * (the timers keep the score for exactly that length); without it a warning is shown.
     */
    @Override
    public void onDismissed() {
        switch (kind) {
            case 24: {
                MathCalcu calcu = (MathCalcu) ((TaggedHolder) target).value;
                calcu.loadingDialog.dismiss();
                if (!calcu.rewardEarned) {
                    // The number tells DialogClickHandler which game's warning was confirmed: 11,
                    // 12, 14 and 18 for the four games.
                    showRewardWarning(calcu, 11);
                } else {
                    calcu.prepareGameScreen();
                    // Seconds become milliseconds: a limit of 30 starts a 30000 ms countdown.
                    calcu.startCountdown(calcu.timeLimitSeconds * 1000);
                }
                return;
            }
            case 25: {
                MathCambioExacto cambio = (MathCambioExacto) target;
                cambio.loadingDialog.dismiss();
                if (!cambio.adRewarded) {
                    showRewardWarning(cambio, 12);
                } else {
                    cambio.showGameLayout();
                    // TIME_BASE is in seconds, like timeLimitSeconds above.
                    cambio.startTimer(cambio.TIME_BASE * 1000);
                }
                return;
            }
            case 26: {
                MathSigno signo = (MathSigno) ((TaggedHolder) target).value;
                signo.loadingDialog.dismiss();
                if (!signo.rewardEarned) {
                    showRewardWarning(signo, 14);
                } else {
                    signo.showGameScreen();
                    signo.restartTimer(signo.timeLimitSeconds * 1000);
                }
                return;
            }
            case 29: {
                ObservacionEncontrarCartaActivity carta = (ObservacionEncontrarCartaActivity) ((TaggedHolder) target).value;
                carta.loadingDialog.dismiss();
                if (!carta.adRewarded) {
                    showRewardWarning(carta, 18);
                } else {
                    carta.showGameScreen();
                    // startTimer takes no argument, so the remaining time is set first. The 1000L
                    // makes the product a long: 45 s gives 45000.
                    carta.timeRemaining = carta.totalSeconds * 1000L;
                    carta.startTimer();
                }
                return;
            }
            default:
                return;
        }
    }

    /** The rewarded ad could not be shown. */
    @Override
    public void onFailedToShow() {
        switch (kind) {
            case 24: {
                MathCalcu calcu = (MathCalcu) ((TaggedHolder) target).value;
                showAdError(calcu, calcu.loadingDialog);
                return;
            }
            case 25: {
                MathCambioExacto cambio = (MathCambioExacto) target;
                showAdError(cambio, cambio.loadingDialog);
                return;
            }
            case 26: {
                MathSigno signo = (MathSigno) ((TaggedHolder) target).value;
                showAdError(signo, signo.loadingDialog);
                return;
            }
            case 29: {
                ObservacionEncontrarCartaActivity carta = (ObservacionEncontrarCartaActivity) ((TaggedHolder) target).value;
                showAdError(carta, carta.loadingDialog);
                return;
            }
            default:
                return;
        }
    }

    /**
     * The null check covers a dialog that was never created. The toast uses the application
     * context, so it does not depend on the activity window.
     */
    private static void showAdError(android.app.Activity activity, Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.ads_error), Toast.LENGTH_LONG).show();
    }

    /**
     * The warning stays open until OK. The handler then acts according to clickType.
     */
    private static void showRewardWarning(android.app.Activity activity, int clickType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.dialog_warning_title);
        builder.setMessage(R.string.ob_msg_reward_failed);
        builder.setPositiveButton(R.string.ok_button, new DialogClickHandler(clickType));
        builder.show();
    }
}
