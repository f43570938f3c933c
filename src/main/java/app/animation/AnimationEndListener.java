/*
 * Runs the end-of-round step of many puzzle activities when an animation finishes: index picks a
 * branch and owner supplies the activity, either directly or through one of several wrapper types.
 * Start branches only unwrap the owner and call the activity's startGame or runTurn. Result
 * branches may count the game end toward an interstitial through the static AdCounter.count. They
 * submit the score when the player is signed in, or else mark unsent scores in preferences, and
 * fill the result panel. They finish by either writing a new local best through ScoreStore (direct
 * SQLite for one game) or offering a once-only near-record prompt. Flags on the activities, such
 * as the submitted flag, the prompt flag and the cached button position, are read and written here
 * across games, so their order within each branch matters.
 */
package app.animation;

import android.view.View;
import renvitra.brain.games.R;

import text.TextFormatter;

import tasks.ActivityHolder;

import scores.ScoreStore;

import config.AppFlags;

import screen.ScreenUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.Html;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import app.animation2.DifferentColorEndTask;
import app.animation2.ExitRunnable;
import app.animation2.FindCardEndTask;
import app.animation2.FindNumbersEndTask;
import app.animation2.ObservationParejasRunnable;
import app.animation2.ObservationWordsRunnable;

import app.game.click.GameClickListener2;
import app.game.click.GameDatabaseHelper;
import app.game.click.ProductInfo;

import app.memory.callbacks.AnimatedActivityTask;
import app.memory.callbacks.DelayedTextRunnable;
import app.memory.callbacks.MemActivityRunnable;
import app.memory.callbacks.MemPairsActivityRunnable;
import app.memory.callbacks.ObservationHolder;

import app.onboarding.GameTimer;

import app.tasks.TaskRunnable;

import handlers.AgilidadRunnable;
import handlers.BrainMachineRunnable;
import handlers.CalcuRunnable;
import handlers.CalculoMentalRunnable;
import handlers.CambioExactoRunnable;
import handlers.NumRomanosClickListener;
import handlers.NumRomanosRunnable;
import handlers.SignoRunnable;

import com.google.android.gms.internal.play_billing.AdCounter;

import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Logica.LogicPuzzleActivity;
import renvitra.brain.games.Matematicas.MathAgilidadMentalActivity;
import renvitra.brain.games.Matematicas.MathBrainMachine;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathCalculoMentalActivity;
import renvitra.brain.games.Matematicas.MathCambioExacto;
import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.Matematicas.MathParejasActivity;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemCajaActivity;
import renvitra.brain.games.Memoria.MemCortoPlazoActivity;
import renvitra.brain.games.Memoria.MemJuegoParejasActivity;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Observacion.ObservacionDiferentColorActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarCartaActivity;
import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservacionRainActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;

import java.text.DecimalFormat;

/**
 * One class serves many animations because each instance is bound to a single branch when it is
 * built; both fields are final, so the branch an instance runs can never change after
 * construction.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Branch selector read by onAnimationEnd. Values 0 to 27 have their own cases, and any other
     * value, negatives included, falls to the default branch for the color-words result.
     */
    public final int index;
    /**
     * Object each branch casts to a specific wrapper or activity type. Its runtime type must match
     * index, for example an AgilidadRunnable for 4 or a MemCajaActivity itself for 14; otherwise
     * the cast throws ClassCastException when the animation ends, not when the listener is built.
     */
    public final Object owner;

    /**
     * Stores the pair with no checks, so a wrong pairing of index and owner only shows up as a
     * failed cast at animation end.
     */
    public AnimationEndListener(int i, Object obj) {
        this.index = i;
        this.owner = obj;
    }
    /**
     * Result screen for index 11. Unlike most result paths it neither reads nor raises
     * AdCounter.count, so finishing this game never triggers an interstitial from here. It submits
     * to a single leaderboard, fills the counts and the wrong-answer percentage, moves the start
     * button for signed-in players and then compares the score with the best stored under gameId.
     */
    private final void showParejasResult(Animation animation) {
        // The owner is an ActivityHolder whose activity field is cast to MathParejasActivity.
        MathParejasActivity activity = (MathParejasActivity) ((ActivityHolder) this.owner).activity;
        int mode = MathParejasActivity.DEFAULT_MODE;
        // When signed in, the score is submitted and scoreSubmitted is set, so the local record
        // is saved as already submitted. Otherwise a preference marks that some scores are still
        // unsent.
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_find_equivalent), activity.currentScore);
            activity.scoreSubmitted = true;
        } else {
            TextFormatter.savePreference(activity.sharedPreferences, "todoSubido", "false");
        }
        // The title and game panel are hidden before the result panel is made visible and faded in
        // with anim_fade_to_game, so only the result panel remains on screen during the fade.
        activity.TV_game_title.setVisibility(View.INVISIBLE);
        activity.RL_Game_Panel.setVisibility(View.INVISIBLE);
        activity.RL_result.setVisibility(View.VISIBLE);
        activity.RL_result.startAnimation(activity.anim_fade_to_game);
        activity.TV_final_score.setText(String.valueOf(activity.currentScore));
        activity.TV_wrong_count.setText(String.valueOf(activity.wrongCount));
        activity.TV_correct_count.setText(String.valueOf(activity.correctCount));
        // The double cast makes this a real division; with plain int division any ratio below 1
        // would come out as 0. With 3 wrong and 9 correct, 3 / 12 = 0.25, which becomes 25%. With
        // no answers at all, 0.0 / 0 is NaN and Math.round returns 0, so 0% is shown.
        int ratio = (int) Math.round(((double) activity.wrongCount / (activity.wrongCount + activity.correctCount)) * 100.0d);
        activity.TV_wrong_percent.setText(String.valueOf(ratio) + "%");
        if (activity.isSignedIn()) {
            // The extra button only appears for signed-in players, so the start button is moved
            // aside only in that case and keeps its layout position otherwise.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.BT_start.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.BT_start.getLeft();
            // getLeft is captured only while startButtonLeft is 0. After the first move the
            // button's left edge has already shifted, so reading it again on a later game would
            // push the button a further twelfth of the screen to the left each time.
            if (activity.startButtonLeft == 0) {
                activity.startButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Left margin is the cached edge minus a twelfth of the screen width: with the edge at
            // 300 px on a 1080 px wide screen, 300 - 90 = 210 px. Top margin is 20 dp converted to
            // pixels, the right margin is 0 and the old bottom margin is kept.
            layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.BT_start.setLayoutParams(layoutParams);
            activity.BT_add.setVisibility(View.VISIBLE);
            // BT_add is wired to GameClickListener2 with index 11 and this activity.
            activity.BT_add.setOnClickListener(new GameClickListener2(11, activity));
        }
        activity.BT_start.setVisibility(View.VISIBLE);
        activity.LL_level.setVisibility(View.VISIBLE);
        String gameKey = activity.gameId;
        // getRecord returns null when nothing is stored under gameKey; otherwise its name field
        // holds the stored best score as text.
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.currentScore;
            // A first game scoring 0 writes nothing, so the next game finds no record and takes
            // this null path again.
            if (current == 0) {
                activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
                activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordValue.setText(String.valueOf(activity.currentScore));
                activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // The current scoreSubmitted value is written with the record, which is why it
                // must still hold the value set above when this runs.
                ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreSubmitted);
                activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
                activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                activity.recordValue.setText(String.valueOf(activity.currentScore));
                activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The stored text must parse as an int, or Integer.valueOf throws
            // NumberFormatException. A tie keeps the old record: with 500 stored and 500 scored,
            // the else branch shows the stored 500 in white.
            int stored = Integer.valueOf(data.name);
            int current2 = activity.currentScore;
            if (stored < current2) {
                ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreSubmitted);
                activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
                activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                activity.recordValue.setText(String.valueOf(activity.currentScore));
                activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
            } else {
                activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
                activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordValue.setText(data.name);
                activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Cleared so the next game starts unsubmitted. It has to stay after insertRecord and
        // updateRecord, which read it.
        activity.scoreSubmitted = false;
    }

    private final void idleSlotA(Animation animation) {}

    private final void idleSlotB(Animation animation) {}

    private final void idleSlotC(Animation animation) {}

    private final void idleSlotD(Animation animation) {}

    private final void idleSlotE(Animation animation) {}

    private final void idleSlotF(Animation animation) {}

    private final void idleSlotG(Animation animation) {}

    private final void idleSlotH(Animation animation) {}

    private final void idleSlotI(Animation animation) {}

    private final void idleSlotJ(Animation animation) {}

    private final void idleSlotK(Animation animation) {}

    private final void idleSlotL(Animation animation) {}

    private final void idleSlotM(Animation animation) {}

    private final void idleSlotN(Animation animation) {}

    private final void idleSlotO(Animation animation) {}

    private final void idleSlotP(Animation animation) {}

    private final void idleSlotQ(Animation animation) {}

    private final void idleSlotR(Animation animation) {}

    private final void idleSlotS(Animation animation) {}

    private final void idleSlotT(Animation animation) {}

    private final void idleSlotU(Animation animation) {}

    private final void idleSlotV(Animation animation) {}

    private final void idleSlotW(Animation animation) {}

    private final void idleSlotX(Animation animation) {}

    private final void idleSlotY(Animation animation) {}

    private final void idleSlotZ(Animation animation) {}

    /**
     * Result screen for index 13. The leaderboard and the score achievement both depend on
     * difficulty, and the closing part chooses between the full end screen and a once-only
     * near-record prompt keyed on difficultyKey.
     */
    private final void showSignoResult(Animation animation) {
        // The owner is a SignoRunnable whose panel field is the MathSigno activity.
        MathSigno activity = ((SignoRunnable) this.owner).panel;
        // Count finished games and show an interstitial once the counter reaches 2, unless ads are removed.
        if (!AppFlags.adsRemoved) {
            // AdCounter.count is one static counter shared by the result branches of this
            // listener, and this code only raises it. Starting at 0, the first two game ends raise
            // it to 1 and 2 without an ad; from the third on, showInterstitial is called and the
            // count is left as it is.
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // interstitialPending is set on every game end, whether an ad was shown, only counted, or
        // skipped because ads are removed.
        activity.interstitialPending = true;
        if (activity.isSignedIn()) {
            // Difficulty 1 and 2 pick their own leaderboards; every other value, not just 3, goes
            // to the hard leaderboard.
            int lvl = activity.difficulty;
            if (lvl == 1) {
                activity.submitScore(activity.getString(R.string.leaderboard_greater_or_lesser_easy), activity.score);
            } else if (lvl == 2) {
                activity.submitScore(activity.getString(R.string.leaderboard_greater_or_lesser_medium), activity.score);
            } else {
                activity.submitScore(activity.getString(R.string.leaderboard_greater_or_lesser_hard), activity.score);
            }
            activity.scoreSubmitted = true;
            int lvl2 = activity.difficulty;
            // Thresholds are 4000 points on easy or medium and 5000 on hard. A difficulty outside
            // 1 to 3 unlocks nothing here, even though its score was sent to the hard leaderboard
            // above.
            if (lvl2 == 1 && activity.score >= 4000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_absolute_truth_easy));
            } else if (lvl2 == 2 && activity.score >= 4000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_absolute_truth_medium));
            } else if (lvl2 == 3 && activity.score >= 5000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_absolute_truth_hard));
            }
            // The incremental achievement advances on every signed-in game end, whatever the
            // score.
            activity.incrementAchievement(activity.getString(R.string.achievement_balanced_balance));
        } else {
            TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
        }
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.adPanel.setVisibility(View.INVISIBLE);
        activity.gamePanel.setVisibility(View.VISIBLE);
        activity.gamePanel.startAnimation(activity.bounceAnimation);
        activity.finalScoreText.setText(String.valueOf(activity.score));
        activity.wrongCountText.setText(String.valueOf(activity.wrongCount));
        activity.correctCountText.setText(String.valueOf(activity.correctCount));
        // With 2 wrong and 6 correct, 2 / 8 = 0.25, so setTextWithSuffix receives 25 and the %
        // suffix for wrongPercentText.
        int ratio = (int) Math.round(((double) activity.wrongCount / (activity.correctCount + activity.wrongCount)) * 100.0d);
        TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.wrongPercentText);
        // The best is looked up under difficultyKey rather than a single game key, and this record
        // drives only the prompt decision below.
        ProductInfo record = ScoreStore.getRecord(activity, activity.difficultyKey);
        float maxScore = 0.0f;
        int minThreshold = 0;
        if (record != null) {
            float value = Float.valueOf(record.name);
            // minThreshold is 75% of the stored best, rounded: a best of 4000 gives 3000, a best
            // of 1000 gives 750. maxScore keeps the raw best for the comparisons that follow.
            minThreshold = Math.round((value / 100.0f) * 75.0f);
            maxScore = value;
        }
        // A score between 75% of the best and the best itself gets the near-record prompt once; otherwise the end screen is shown.
        if (record == null || activity.extraTimeOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
            // This block runs when any test holds. With a best of 4000, a score of 4500 beats it
            // and 2900 is under 3000, so both come here; 3500 or exactly 4000 skip it and get the
            // prompt instead, unless extraTimeOffered is already true. A missing record or a best
            // of 0 always lands here.
            activity.updateBestScore();
            activity.menuPanel.setVisibility(View.VISIBLE);
            activity.resultLayout.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            if (activity.isSignedIn()) {
                // Signed-in players get the moved playButton plus menuButton; other players only
                // see the panels and playButton made visible above.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int leftOffset = activity.playButton.getLeft();
                // Same one-time capture of the button's left edge as on the other result screens,
                // here stored in playButtonLeft.
                if (activity.playButtonLeft == 0) {
                    activity.playButtonLeft = leftOffset;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(activity.playButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                activity.playButton.setLayoutParams(layoutParams);
                activity.menuButton.setVisibility(View.VISIBLE);
                // menuButton is wired to GameClickListener2 with index 12 and this activity.
                activity.menuButton.setOnClickListener(new GameClickListener2(12, activity));
                // Both branches return, so the prompt code below runs only when the whole
                // condition above was false.
                return;
            }
            return;
        }
        // Near-record prompt. The time limit sits between two string resources and the text is
        // rendered as HTML. Setting extraTimeOffered makes sure the prompt appears only once,
        // because the next game end then takes the full end-screen branch.
        activity.extraTimeText.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.timeLimitSeconds) + activity.getString(R.string.pauta_tiempo_fin)));
        // On the prompt path neither menuPanel nor playButton is made visible; only adLayout
        // appears, with the text prepared just before.
        activity.adLayout.setVisibility(View.VISIBLE);
        activity.extraTimeOffered = true;
    }

    private final void idleHookA(Animation animation) {}

    private final void showLastPlaceholder(Animation animation) {
    }

    private final void idleStepL(Animation animation) {}

    private final void idleStepM(Animation animation) {}

    /**
     * Result for index 15, memory box game. The owner is an AnimatedActivityTask. The score shown
     * and saved is score.
     */
    private final void showMemCajaResult(Animation animation) {
        // The owner is an AnimatedActivityTask whose activity field is used directly.
        MemCajaActivity activity = ((AnimatedActivityTask) this.owner).activity;
        // Same interstitial counting as the other result screens, on the shared static
        // AdCounter.count, skipped entirely when ads are removed.
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        activity.gameStarted = true;
        if (activity.isSignedIn()) {
            // The tier comes from prefLevel_int; values other than 1 and 2 are sent to the hard
            // leaderboard.
            int tier = activity.prefLevel_int;
            if (tier == 1) {
                activity.submitScore(activity.getString(R.string.leaderboard_whats_inside_easy), activity.score);
            } else if (tier == 2) {
                activity.submitScore(activity.getString(R.string.leaderboard_whats_inside_medium), activity.score);
            } else {
                activity.submitScore(activity.getString(R.string.leaderboard_whats_inside_hard), activity.score);
            }
            activity.scoreSubmitted = true;
        } else {
            TextFormatter.savePreference(activity.sharedPref, "todoSubido", "false");
        }
        // timeUpText and resultLayout are hidden before instrLayout is shown and started with
        // fadein1, so the fade plays on the panel that remains.
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.resultLayout.setVisibility(View.INVISIBLE);
        activity.instrLayout.setVisibility(View.VISIBLE);
        activity.instrLayout.startAnimation(activity.fadein1);
        activity.finalPointsText.setText(String.valueOf(activity.score));
        activity.finalErrorsText.setText(String.valueOf(activity.errors));
        activity.finalRightsText.setText(String.valueOf(activity.rights));
        // errors against the total of rights plus errors: 1 error and 4 rights give 1 / 5 = 0.2,
        // shown as 20%.
        int ratio = (int) Math.round(((double) activity.errors / (activity.rights + activity.errors)) * 100.0d);
        activity.finalErrorPercentText.setText(String.valueOf(ratio) + "%");
        if (activity.isSignedIn()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.start.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.start.getLeft();
            // The start button's left edge is cached in startButtonLeft the first time and reused, so
            // repeated games don't shift the button.
            if (activity.startButtonLeft == 0) {
                activity.startButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.start.setLayoutParams(layoutParams);
            activity.leaderboardButton.setVisibility(View.VISIBLE);
            activity.leaderboardButton.setOnClickListener(new GameClickListener2(13, activity));
        }
        activity.helpLayout.setVisibility(View.VISIBLE);
        activity.start.setVisibility(View.VISIBLE);
        activity.levelButtons.setVisibility(View.VISIBLE);
        // The stored best for this game is kept under the prefLevel string, read here and reused
        // for the insert or update below.
        String gameKey = activity.prefLevel;
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.score;
            // No stored best and a score of 0: nothing is written, and 0 is shown under the normal
            // label in white.
            if (current == 0) {
                activity.recordTitleText.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreText.setText(String.valueOf(activity.score));
                activity.recordScoreText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // A first nonzero score always becomes the record: 150 on an empty store is
                // inserted and shown as a new record in the highlight colour.
                ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreSubmitted);
                activity.recordTitleText.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleText.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreText.setText(String.valueOf(activity.score));
                activity.recordScoreText.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The best is replaced only when the new score is strictly greater.
            int stored = Integer.valueOf(data.name);
            int current2 = activity.score;
            if (stored < current2) {
                ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreSubmitted);
                activity.recordTitleText.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleText.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreText.setText(String.valueOf(activity.score));
                activity.recordScoreText.setTextColor(Color.parseColor("#DBA901"));
            } else {
                activity.recordTitleText.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreText.setText(data.name);
                activity.recordScoreText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        activity.scoreSubmitted = false;
    }

    private final void idleStepN(Animation animation) {}

    /**
     * Result screen for index 16. It reports the share of correct answers rather than wrong ones,
     * submits to a single leaderboard, and always ends with the local best check instead of a
     * near-record prompt.
     */
    private final void showMemCortoPlazoResult(Animation animation) {
        MemCortoPlazoActivity activity = ((MemActivityRunnable) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // adPending is set on every game end, independent of what the counter step did.
        activity.adPending = true;
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_short_term_memory), activity.score);
            activity.scoreSubmitted = true;
        } else {
            TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
        }
        activity.footerText.setVisibility(View.INVISIBLE);
        activity.timeUpLayout.setVisibility(View.INVISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.startAnimation(activity.hideAnimation);
        activity.finalScoreText.setText(String.valueOf(activity.score));
        activity.finalCorrectText.setText(String.valueOf(activity.correctCount));
        activity.finalWrongText.setText(String.valueOf(activity.wrongCount));
        // correctCount over all answers: 7 correct and 3 wrong give 7 / 10 = 0.7, shown as 70%.
        int ratio = (int) Math.round(((double) activity.correctCount / (activity.wrongCount + activity.correctCount)) * 100.0d);
        activity.finalCorrectPercentText.setText(String.valueOf(ratio) + "%");
        if (activity.isSignedIn()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.playButton.getLeft();
            // The button's left edge is cached in playButtonLeft only while that field is 0.
            if (activity.playButtonLeft == 0) {
                activity.playButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(activity.playButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.playButton.setLayoutParams(layoutParams);
            activity.leaderboardButton.setVisibility(View.VISIBLE);
            // leaderboardButton is wired to GameClickListener2 with index 14.
            activity.leaderboardButton.setOnClickListener(new GameClickListener2(14, activity));
        }
        activity.playButton.setVisibility(View.VISIBLE);
        activity.buttonRow.setVisibility(View.VISIBLE);
        // The lookup key is the activity's gameKey field, used again for the insert or update
        // below.
        String gameKey = activity.gameKey;
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.score;
            if (current == 0) {
                activity.recordTitleView.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreView.setText(String.valueOf(activity.score));
                activity.recordScoreView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreSubmitted);
                activity.recordTitleView.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleView.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreView.setText(String.valueOf(activity.score));
                activity.recordScoreView.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            int stored = Integer.valueOf(data.name);
            int current2 = activity.score;
            // The comparison is strict: with 200 stored, a score of 201 updates the record, while
            // 200 shows the stored 200 in white.
            if (stored < current2) {
                ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreSubmitted);
                activity.recordTitleView.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleView.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreView.setText(String.valueOf(activity.score));
                activity.recordScoreView.setTextColor(Color.parseColor("#DBA901"));
            } else {
                activity.recordTitleView.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleView.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreView.setText(data.name);
                activity.recordScoreView.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Reset only after the record write has read it.
        activity.scoreSubmitted = false;
    }

    private final void idleStepO(Animation animation) {}

    /**
     * Result for index 17, pairs memory game. The owner is a MemPairsActivityRunnable. score
     * is the points total.
     */
    private final void showMemJuegoParejasResult(Animation animation) {
        // The owner is a MemPairsActivityRunnable whose activity field is used directly.
        MemJuegoParejasActivity activity = ((MemPairsActivityRunnable) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        activity.gameStarted = true;
        if (activity.isSignedIn()) {
            // difficultyLevel picks the leaderboard; anything other than 1 or 2 counts as hard.
            int lvl = activity.difficultyLevel;
            if (lvl == 1) {
                activity.submitScore(activity.getString(R.string.leaderboard_find_the_pairs_easy), activity.score);
            } else if (lvl == 2) {
                activity.submitScore(activity.getString(R.string.leaderboard_find_the_pairs_medium), activity.score);
            } else {
                activity.submitScore(activity.getString(R.string.leaderboard_find_the_pairs_hard), activity.score);
            }
            activity.scoreSubmitted = true;
            int lvl2 = activity.difficultyLevel;
            // Every tier needs the same 6000 points; the tier only decides which of the three
            // achievements is unlocked.
            if (lvl2 == 1 && activity.score >= 6000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_find_the_pairs_easy));
            } else if (lvl2 == 2 && activity.score >= 6000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_find_the_pairs_medium));
            } else if (lvl2 == 3 && activity.score >= 6000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_find_the_pairs_hard));
            }
            // The level shown on screen is levelIndex + 1, and the same sum is tested here, so a
            // shown level of 9 or higher unlocks the extra achievement.
            if (activity.levelIndex + 1 >= 9) {
                activity.unlockAchievement(activity.getString(R.string.achievement_golden_pair));
            }
            // This incremental achievement advances on every signed-in game end.
            activity.incrementAchievement(activity.getString(R.string.achievement_every_jack_has_his_jill));
        } else {
            TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
        }
        activity.timeUpLabel.setVisibility(View.INVISIBLE);
        activity.introLayout.setVisibility(View.INVISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.startAnimation(activity.wrongAnimation);
        activity.finalScoreLabel.setText(String.valueOf(activity.score));
        // Error rate is wrongCount over wrongCount plus matchedPairs: 2 wrong and 18 pairs give 2
        // / 20 = 0.1, so 10 is passed with the % suffix.
        int ratio = (int) Math.round(((double) activity.wrongCount / (activity.wrongCount + activity.matchedPairs)) * 100.0d);
        TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.errorRateLabel);
        activity.finalLevelLabel.setText(String.valueOf(activity.levelIndex + 1));
        // bestCombo is shown with an x after it, so 4 becomes 4x.
        activity.bestComboLabel.setText(String.valueOf(activity.bestCombo) + "x");
        if (activity.isSignedIn()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.playButton.getLeft();
            // The button's left edge is cached once in playButtonLeft.
            if (activity.playButtonLeft == 0) {
                activity.playButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(activity.playButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.playButton.setLayoutParams(layoutParams);
            activity.leaderboardButton.setVisibility(View.VISIBLE);
            // leaderboardButton is wired to GameClickListener2 with index 15.
            activity.leaderboardButton.setOnClickListener(new GameClickListener2(15, activity));
        }
        // bottomLayout, difficultyLayout and playButton are shown for every player; only the
        // leaderboard button depends on sign-in.
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.difficultyLayout.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
        String gameKey = activity.prefKey;
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.score;
            if (current == 0) {
                activity.recordTitleLabel.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreLabel.setText(String.valueOf(activity.score));
                activity.recordScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // scoreSubmitted works here as the submitted flag for the saved record. It is reset
                // at the end.
                ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreSubmitted);
                activity.recordTitleLabel.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleLabel.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreLabel.setText(String.valueOf(activity.score));
                activity.recordScoreLabel.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            int stored = Integer.valueOf(data.name);
            int current2 = activity.score;
            // Strict comparison again: a stored 3000 is replaced by 3010 but not by 3000.
            if (stored < current2) {
                ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreSubmitted);
                activity.recordTitleLabel.setText(activity.getString(R.string.nuevo_record));
                activity.recordTitleLabel.setTextColor(Color.parseColor("#DBA901"));
                activity.recordScoreLabel.setText(String.valueOf(activity.score));
                activity.recordScoreLabel.setTextColor(Color.parseColor("#DBA901"));
            } else {
                activity.recordTitleLabel.setText(activity.getString(R.string.max_puntuacion));
                activity.recordTitleLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordScoreLabel.setText(data.name);
                activity.recordScoreLabel.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Reset after the record write so the next game starts unsubmitted.
        activity.scoreSubmitted = false;
    }

    private final void idleStepP(Animation animation) {}

    /**
     * Result screen for index 20. It reports hits and seconds per hit, computed as 60 divided by
     * aciertos. It submits to one leaderboard with puntuacionSubida as the submitted flag, then
     * runs the same near-record choice as the other timed screens, keyed on PREF_KEY.
     */
    private final void showDiferentColorResult(Animation animation) {
        ObservacionDiferentColorActivity activity = ((DifferentColorEndTask) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // reloadInterstitial is set on every game end, whatever the counter step did.
        activity.reloadInterstitial = true;
        // The time per hit is computed before the zero check. With 0 aciertos the division
        // gives Infinity, which is never displayed because the label then shows "0 s".
        Double secondsPerHit = Double.valueOf(60.0d / activity.aciertos);
        // puntuacionSubida is only set here; this method never reads or clears it.
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_different_color), activity.score);
            activity.puntuacionSubida = true;
        } else {
            TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
        }
        activity.textoTiempoAgotado.setVisibility(View.INVISIBLE);
        activity.panelTiempoAgotado.setVisibility(View.INVISIBLE);
        // panelResultado is made visible and faded in with aparecer after both time-up views are
        // hidden.
        activity.panelResultado.setVisibility(View.VISIBLE);
        activity.panelResultado.startAnimation(activity.aparecer);
        activity.valorPuntos.setText(String.valueOf(activity.score));
        activity.valorAciertos.setText(String.valueOf(activity.aciertos));
        if (activity.aciertos == 0) {
            activity.valorTiempoPorAcierto.setText("0 s");
        } else {
            // "#.##" keeps at most two decimals and drops trailing zeros. With 7 aciertos, 60 /
            // 7 is shown as "8.57 s". With 12 aciertos it is shown as "5 s".
            DecimalFormat df = new DecimalFormat("#.##");
            activity.valorTiempoPorAcierto.setText(df.format(secondsPerHit) + " s");
        }
        // The best used for the prompt decision is stored under PREF_KEY.
        ProductInfo record = ScoreStore.getRecord(activity, activity.PREF_KEY);
        float maxScore = 0.0f;
        int minThreshold = 0;
        if (record != null) {
            float value = Float.valueOf(record.name);
            // With a best of 2000 the threshold is 1500, so scores from 1500 to 2000 qualify for
            // the prompt.
            minThreshold = Math.round((value / 100.0f) * 75.0f);
            maxScore = value;
        }
        // bonoOfrecido is the once-only flag for the near-record prompt on this screen. It is set
        // when the prompt is shown.
        if (record == null || activity.bonoOfrecido || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
            // This method calls updateBestScore only on this path; the prompt path below leaves
            // the stored best alone.
            activity.updateBestScore();
            activity.layoutOpciones.setVisibility(View.VISIBLE);
            activity.btnstart.setVisibility(View.VISIBLE);
            if (activity.isSignedIn()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.btnstart.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int leftOffset = activity.btnstart.getLeft();
                // The button's left edge is cached once in startButtonLeft.
                if (activity.startButtonLeft == 0) {
                    activity.startButtonLeft = leftOffset;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                activity.btnstart.setLayoutParams(layoutParams);
                activity.btnClasificacion.setVisibility(View.VISIBLE);
                // btnClasificacion is wired to GameClickListener2 with index 21.
                activity.btnClasificacion.setOnClickListener(new GameClickListener2(21, activity));
                return;
            }
            return;
        }
        // TIME_PLAY is placed between the two template strings, and the joined text is parsed as
        // HTML before display.
        activity.textBonificadoInfo.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.TIME_PLAY) + activity.getString(R.string.pauta_tiempo_fin)));
        activity.panelBonificado.setVisibility(View.VISIBLE);
        // From now on the flag alone makes the condition above true, so a second close score goes
        // straight to the end screen.
        activity.bonoOfrecido = true;
    }

    private final void idleStepQ(Animation animation) {}

    private final void idleStepR(Animation animation) {}

    /**
     * Result for index 21. The owner is a FindCardEndTask. The time per hit assumes a 60 second
     * round. bonusOffered is the once-only prompt flag.
     */
    private final void showEncontrarCartaResult(Animation animation) {
        // The owner is a FindCardEndTask whose activity field is used directly.
        ObservacionEncontrarCartaActivity activity = ((FindCardEndTask) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // needsAd is set on every game end, independent of the counter step.
        activity.needsAd = true;
        // With 15 hits, 60 / 15 = 4.0, and the #.## pattern below drops the trailing zeros, so the
        // label reads 4 s.
        Double secondsPerHit = Double.valueOf(60.0d / activity.hits);
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_sharpeyed), activity.score);
            activity.scoreUploaded = true;
        } else {
            TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
        }
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.panelLayout.setVisibility(View.INVISIBLE);
        activity.overlayLayout.setVisibility(View.VISIBLE);
        activity.overlayLayout.startAnimation(activity.zoomOutAnimation);
        activity.pointsText.setText(String.valueOf(activity.score));
        activity.hitsText.setText(String.valueOf(activity.hits));
        // With zero hits the quotient is Infinity, so a literal "0 s" is shown instead.
        if (activity.hits == 0) {
            activity.timePerHitText.setText("0 s");
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            activity.timePerHitText.setText(df.format(secondsPerHit) + " s");
        }
        // The stored best is looked up under the activity's gameKey.
        ProductInfo record = ScoreStore.getRecord(activity, activity.gameKey);
        float maxScore = 0.0f;
        int minThreshold = 0;
        if (record != null) {
            float value = Float.valueOf(record.name);
            // A best of 3000 gives a threshold of 2250.
            minThreshold = Math.round((value / 100.0f) * 75.0f);
            maxScore = value;
        }
        // With that best of 3000, scores from 2250 through 3000 skip this block and get the
        // prompt, once per activity while bonusOffered stays true.
        if (record == null || activity.bonusOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
            activity.updateBestScore();
            activity.rightLayout.setVisibility(View.VISIBLE);
            activity.startButton.setVisibility(View.VISIBLE);
            if (activity.isSignedIn()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int leftOffset = activity.startButton.getLeft();
                if (activity.startButtonLeft == 0) {
                    activity.startButtonLeft = leftOffset;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                activity.startButton.setLayoutParams(layoutParams);
                activity.leaderboardButton.setVisibility(View.VISIBLE);
                // leaderboardButton is wired to GameClickListener2 with index 22.
                activity.leaderboardButton.setOnClickListener(new GameClickListener2(22, activity));
                return;
            }
            return;
        }
        // totalSeconds is the number inserted into the prompt text.
        activity.bonusInfoText.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.totalSeconds) + activity.getString(R.string.pauta_tiempo_fin)));
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.bonusOffered = true;
    }

    private final void idleStepS(Animation animation) {}

    /**
     * Result for index 22. The owner is a FindNumbersEndTask. bonusOffered is the once-only prompt
     * flag.
     */
    private final void showEncontrarNumerosResult(Animation animation) {
        // The owner is a FindNumbersEndTask whose activity field is used directly.
        ObservacionEncontrarNumerosActivity activity = ((FindNumbersEndTask) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // click_inter is set on every game end, independent of the counter step.
        activity.click_inter = true;
        // With 24 hits, 60 / 24 = 2.5, shown as 2.5 s.
        Double secondsPerHit = Double.valueOf(60.0d / activity.hits);
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_find_the_number), activity.score);
            activity.scoreUploaded = true;
            // 3500 points unlock the one-off achievement; the incremental one below advances on
            // every signed-in game.
            if (activity.score >= 3500) {
                activity.unlockAchievement(activity.getString(R.string.achievement_good_view));
            }
            activity.incrementAchievement(activity.getString(R.string.achievement_find_the_number));
        } else {
            TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
        }
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.timeUpLayout.setVisibility(View.INVISIBLE);
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.resultLayout.startAnimation(activity.logoAnimation);
        activity.pointsText.setText(String.valueOf(activity.score));
        activity.hitsText.setText(String.valueOf(activity.hits));
        if (activity.hits == 0) {
            activity.timePerHitText.setText("0 s");
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            activity.timePerHitText.setText(df.format(secondsPerHit) + " s");
        }
        // The stored best is read under recordName.
        ProductInfo record = ScoreStore.getRecord(activity, activity.recordName);
        float maxScore = 0.0f;
        int minThreshold = 0;
        if (record != null) {
            float value = Float.valueOf(record.name);
            minThreshold = Math.round((value / 100.0f) * 75.0f);
            maxScore = value;
        }
        // Same near-record test as the other timed screens; here the end-screen path calls
        // updateRecord and the prompt shows tiempoExtra.
        if (record == null || activity.bonusOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
            activity.updateRecord();
            activity.hiddenLayout.setVisibility(View.VISIBLE);
            activity.startButton.setVisibility(View.VISIBLE);
            if (activity.isSignedIn()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int leftOffset = activity.startButton.getLeft();
                if (activity.startButtonLeft == 0) {
                    activity.startButtonLeft = leftOffset;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                activity.startButton.setLayoutParams(layoutParams);
                activity.leaderboardButton.setVisibility(View.VISIBLE);
                // leaderboardButton is wired to GameClickListener2 with index 23.
                activity.leaderboardButton.setOnClickListener(new GameClickListener2(23, activity));
                return;
            }
            return;
        }
        // tiempoExtra is placed between the two template strings and parsed as HTML.
        activity.bonusInfoText.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.tiempoExtra) + activity.getString(R.string.pauta_tiempo_fin)));
        activity.bonusLayout.setVisibility(View.VISIBLE);
        activity.bonusOffered = true;
    }

    private final void idleStepT(Animation animation) {}

    private final void idleStepU(Animation animation) {}

    /**
     * Result screen for index 23. Like showParejasResult it skips the interstitial counter. The
     * leaderboard depends on difficulty, and the best under difficultyKey is written directly
     * instead of offering a prompt.
     */
    private final void showRainResult(Animation animation) {
        // The owner is an ObservationHolder whose payload is cast to ObservacionRainActivity.
        ObservacionRainActivity activity = (ObservacionRainActivity) ((ObservationHolder) this.owner).payload;
        int mode = ObservacionRainActivity.INITIAL_ZERO;
        if (activity.isSignedIn()) {
            // Difficulty 1 and 2 have their own leaderboards; any other value goes to the hard
            // one.
            int lvl = activity.difficulty;
            if (lvl == 1) {
                activity.submitScore(activity.getString(R.string.leaderboard_ghost_rain_easy), activity.score);
            } else if (lvl == 2) {
                activity.submitScore(activity.getString(R.string.leaderboard_ghost_rain_medium), activity.score);
            } else {
                activity.submitScore(activity.getString(R.string.leaderboard_ghost_rain_hard), activity.score);
            }
            activity.scoreUploaded = true;
        } else {
            TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
        }
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.startLayout.setVisibility(View.INVISIBLE);
        activity.overlayLayout.setVisibility(View.VISIBLE);
        activity.overlayLayout.startAnimation(activity.fadeInAnimation);
        activity.pointsText.setText(String.valueOf(activity.score));
        activity.hitsText.setText(String.valueOf(activity.hitCount));
        activity.missesText.setText(String.valueOf(activity.missCount));
        // Hits as a share of hits plus misses. With 8 hits and 2 misses, the result is
        // 80%.
        int ratio = (int) Math.round(((double) activity.hitCount / (activity.missCount + activity.hitCount)) * 100.0d);
        activity.hitRateText.setText(String.valueOf(ratio) + "%");
        if (activity.isSignedIn()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.startButton.getLeft();
            // The button's left edge is cached once in startButtonLeft.
            if (activity.startButtonLeft == 0) {
                activity.startButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.startButton.setLayoutParams(layoutParams);
            activity.leaderboardButton.setVisibility(View.VISIBLE);
            // leaderboardButton is wired to GameClickListener2 with index 24.
            activity.leaderboardButton.setOnClickListener(new GameClickListener2(24, activity));
        }
        // The instructions, start button and menu are shown for every player, after the signed-in
        // layout work above.
        activity.instructionsLayout.setVisibility(View.VISIBLE);
        activity.startButton.setVisibility(View.VISIBLE);
        activity.menuLayout.setVisibility(View.VISIBLE);
        // difficultyKey is both the lookup key and the key for the insert or update below.
        String gameKey = activity.difficultyKey;
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.score;
            if (current == 0) {
                activity.recordStatusText.setText(activity.getString(R.string.max_puntuacion));
                activity.recordStatusText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordValueText.setText(String.valueOf(activity.score));
                activity.recordValueText.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // scoreUploaded marks the stored record as submitted. It is cleared at the end of the
                // method.
                ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreUploaded);
                activity.recordStatusText.setText(activity.getString(R.string.nuevo_record));
                activity.recordStatusText.setTextColor(Color.parseColor("#DBA901"));
                activity.recordValueText.setText(String.valueOf(activity.score));
                activity.recordValueText.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // With 120 stored, a score of 130 updates the record and is highlighted; 120 or less
            // shows the stored text in white.
            int stored = Integer.valueOf(data.name);
            int current2 = activity.score;
            if (stored < current2) {
                ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreUploaded);
                activity.recordStatusText.setText(activity.getString(R.string.nuevo_record));
                activity.recordStatusText.setTextColor(Color.parseColor("#DBA901"));
                activity.recordValueText.setText(String.valueOf(activity.score));
                activity.recordValueText.setTextColor(Color.parseColor("#DBA901"));
            } else {
                activity.recordStatusText.setText(activity.getString(R.string.max_puntuacion));
                activity.recordStatusText.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordValueText.setText(data.name);
                activity.recordValueText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        activity.scoreUploaded = false;
    }

    private final void idleHookB(Animation animation) {}

    private final void idleHookC(Animation animation) {}

    private final void idleHookD(Animation animation) {}

    private final void idleHookE(Animation animation) {}

    private final void idleHookF(Animation animation) {}

    private final void idleHookG(Animation animation) {}

    private final void idleHookH(Animation animation) {}

    private final void idleHookI(Animation animation) {}

    private final void idleHookJ(Animation animation) {}

    private final void idleHookK(Animation animation) {}

    private final void idleHookL(Animation animation) {}

    private final void idleHookM(Animation animation) {}

    /**
     * Result screen for index 25. Time per hit is based on 90 seconds rather than 60, and bestMove
     * is shown alongside points and hits. The near-record choice uses gameKey and puts
     * secondsPerRound in the prompt.
     */
    private final void showCuadradosResult(Animation animation) {
        ObservationCuadradosActivity activity = ((ExitRunnable) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // gamePlayed is set on every game end, before any score handling.
        activity.gamePlayed = true;
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_four_corners), activity.score);
            activity.scoreUploaded = true;
            // 5000 points unlock the one-off achievement; the square hunter increment below
            // applies to every signed-in game.
            if (activity.score >= 5000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_well_seen));
            }
            activity.incrementAchievement(activity.getString(R.string.achievement_hunter_square));
        } else {
            TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
        }
        activity.timeUpText.setVisibility(View.INVISIBLE);
        activity.endPanel.setVisibility(View.INVISIBLE);
        activity.resultPanel.setVisibility(View.VISIBLE);
        activity.resultPanel.startAnimation(activity.pulseAnimation);
        activity.pointsPopupText.setText(String.valueOf(activity.score));
        activity.bestMoveText.setText(String.valueOf(activity.bestMove));
        activity.hitsText.setText(String.valueOf(activity.hits));
        // With 9 hits, 90 / 9 is shown as "10 s". With 0 hits, "0 s" is shown.
        Double secondsPerHit = Double.valueOf(90.0d / activity.hits);
        if (activity.hits == 0) {
            activity.timePerHitText.setText("0 s");
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            activity.timePerHitText.setText(df.format(secondsPerHit) + " s");
        }
        // The stored best for the prompt decision is read under gameKey.
        ProductInfo record = ScoreStore.getRecord(activity, activity.gameKey);
        float maxScore = 0.0f;
        int minThreshold = 0;
        if (record != null) {
            float value = Float.valueOf(record.name);
            // A best of 6000 gives a threshold of 4500, so scores from 4500 to 6000 can get the
            // prompt.
            minThreshold = Math.round((value / 100.0f) * 75.0f);
            maxScore = value;
        }
        // bonusOffered is the once-only prompt flag for this screen.
        if (record == null || activity.bonusOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
            // updateRecordDisplay runs only on this end-screen path.
            activity.updateRecordDisplay();
            activity.declineAdRow.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            if (activity.isSignedIn()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                int leftOffset = activity.playButton.getLeft();
                // The button's left edge is cached once in playButtonLeft.
                if (activity.playButtonLeft == 0) {
                    activity.playButtonLeft = leftOffset;
                }
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(activity.playButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                activity.playButton.setLayoutParams(layoutParams);
                activity.leaderboardButton.setVisibility(View.VISIBLE);
                // leaderboardButton is wired to GameClickListener2 with index 25.
                activity.leaderboardButton.setOnClickListener(new GameClickListener2(25, activity));
                return;
            }
            return;
        }
        // secondsPerRound is placed between the two template strings and parsed as HTML.
        activity.bonusInfoText.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.secondsPerRound) + activity.getString(R.string.pauta_tiempo_fin)));
        activity.bonusPanel.setVisibility(View.VISIBLE);
        activity.bonusOffered = true;
    }

    private final void idleHookN(Animation animation) {}

    private final void idleHookO(Animation animation) {}

    /**
     * Result screen for index 27. It submits without setting any submitted flag, unlocks
     * achievements by score and level, and ends with a direct local best check whose branches each
     * return.
     */
    private final void showParejasObsResult(Animation animation) {
        // The owner is an ObservationParejasRunnable whose activity field is used directly.
        ObservationParejasActivity activity = ((ObservationParejasRunnable) this.owner).activity;
        if (!AppFlags.adsRemoved) {
            int count = AdCounter.count;
            if (count >= 2) {
                activity.showInterstitial();
            } else {
                AdCounter.count = count + 1;
            }
        }
        // mostrarpublicidad is set on every game end, independent of the counter step.
        activity.mostrarpublicidad = true;
        if (activity.isSignedIn()) {
            activity.submitScore(activity.getString(R.string.leaderboard_visual_agility), activity.score);
            // 10000 points unlock the score achievement; nivel of 5 or more unlocks the bonus one,
            // and both can happen in the same game.
            if (activity.score >= 10000) {
                activity.unlockAchievement(activity.getString(R.string.achievement_visual_agility));
            }
            if (activity.nivel >= 5) {
                activity.unlockAchievement(activity.getString(R.string.achievement_bonus));
            }
            activity.incrementAchievement(activity.getString(R.string.achievement_photographic_memory));
        } else {
            TextFormatter.savePreference(activity.mPrefs, "todoSubido", "false");
        }
        activity.tv_tiempo_agotado.setVisibility(View.INVISIBLE);
        activity.rl_tiempo_agotado.setVisibility(View.INVISIBLE);
        activity.rl_Tablero.setVisibility(View.VISIBLE);
        activity.rl_Tablero.startAnimation(activity.aparecer);
        activity.lbl_puntos.setText(String.valueOf(activity.score));
        // hitCount over all attempts: 12 hits and 4 misses give 12 / 16 = 0.75, so 75 is passed
        // with the % suffix.
        int ratio = (int) Math.round(((double) activity.hitCount / (activity.missCount + activity.hitCount)) * 100.0d);
        TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.lbl_porcentaje);
        // perfectCount is shown in lbl_bonus, and nivel in lbl_nivel.
        activity.lbl_bonus.setText(String.valueOf(activity.perfectCount));
        activity.lbl_nivel.setText(String.valueOf(activity.nivel));
        if (activity.isSignedIn()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.btn_iniciar.getLayoutParams();
            int bottomMargin = layoutParams.bottomMargin;
            int leftOffset = activity.btn_iniciar.getLeft();
            if (activity.startButtonLeft == 0) {
                activity.startButtonLeft = leftOffset;
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins(activity.startButtonLeft - (ScreenUtils.getScreenWidth(activity) / 12), ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
            activity.btn_iniciar.setLayoutParams(layoutParams);
            activity.btn_clasificacion.setVisibility(View.VISIBLE);
            // btn_clasificacion is wired to GameClickListener2 with index 26.
            activity.btn_clasificacion.setOnClickListener(new GameClickListener2(26, activity));
        }
        activity.btn_iniciar.setVisibility(View.VISIBLE);
        activity.rl_mostrarbotones.setVisibility(View.VISIBLE);
        String gameKey = activity.gameKey;
        ProductInfo data = ScoreStore.getRecord(activity, gameKey);
        if (data == null) {
            int current = activity.score;
            if (current == 0) {
                activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
                activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                activity.recordValue.setText(String.valueOf(activity.score));
                activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
                return;
            }
            // The submitted flag is the constant false here, whatever the sign-in state.
            ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), false);
            activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
            activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
            activity.recordValue.setText(String.valueOf(activity.score));
            activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
            return;
        }
        // Strict comparison: a stored 8000 is replaced only by 8001 or more.
        int stored = Integer.valueOf(data.name);
        int current2 = activity.score;
        if (stored < current2) {
            ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), false);
            activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
            activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
            activity.recordValue.setText(String.valueOf(activity.score));
            activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
            return;
        }
        activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
        activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
        activity.recordValue.setText(data.name);
        activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private final void idleStepV(Animation animation) {}

    private final void idleStepW(Animation animation) {}

    private final void idleStepX(Animation animation) {}

    private final void idleStepY(Animation animation) {}

    private final void idleStepZ(Animation animation) {}

    private final void idleHookP(Animation animation) {}

    /**
     * Dispatches on index. Start cases unwrap the owner to reach an activity and call startGame
     * with that activity's own button; result cases either call a private helper above or run
     * inline. Every case ends in return, so no case falls through.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        int i = this.index;
        // Cases 0 to 27 are listed explicitly; every other value reaches default.
        switch (i) {
            case 0: {
                // Two levels of unwrapping: ActivityHolder.activity is a TaskRunnable, and its
                // second field holds the activity.
                LogicCodigoSecretoActivity activity = (LogicCodigoSecretoActivity) ((TaskRunnable) ((ActivityHolder) this.owner).activity).second;
                activity.startGame(activity.startButton);
                return;
            }
            case 1: {
                // Same unwrapping as index 0, for the hidden-panel game, started with botonJugar.
                LogicPanelOcultoActivity activity = (LogicPanelOcultoActivity) ((TaskRunnable) ((ActivityHolder) this.owner).activity).second;
                activity.startGame(activity.botonJugar);
                return;
            }
            case 2: {
                // Index 2 counts toward the interstitial and then hands the result display to the
                // static showResult. Here the holder's activity is a GameTimer whose own activity
                // field is the game.
                ActivityHolder holder = (ActivityHolder) this.owner;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        ((LogicPanelOcultoActivity) ((GameTimer) holder.activity).activity).showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // showResult runs after the counter step whether or not an ad was shown.
                LogicPanelOcultoActivity.showResult((LogicPanelOcultoActivity) ((GameTimer) holder.activity).activity);
                return;
            }
            case 3: {
                // Index 3: the owner is a ResultRunnable whose activity field is used for both the
                // ad and showGameResult.
                ResultRunnable runnable = (ResultRunnable) this.owner;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        runnable.activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // The static showGameResult does the result work for the puzzle game; this branch
                // only adds the counter step.
                LogicPuzzleActivity.showGameResult(runnable.activity);
                return;
            }
            case 4: {
                // Index 4, mental agility. This screen has no local high-score write. Instead it
                // uses the near-record prompt with extraTimeOffered as the once-only flag.
                AgilidadRunnable runnable = (AgilidadRunnable) this.owner;
                // The activity is taken from the runnable's activity field.
                MathAgilidadMentalActivity activity = runnable.activity;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // adPending is set on every game end, independent of the counter step.
                activity.adPending = true;
                if (activity.isSignedIn()) {
                    activity.submitScore(activity.getString(R.string.leaderboard_mental_agility), activity.score);
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }
                activity.hintText.setVisibility(View.INVISIBLE);
                activity.overlayLayout.setVisibility(View.INVISIBLE);
                activity.answerPanel.setVisibility(View.VISIBLE);
                activity.answerPanel.startAnimation(activity.slideInAnimation);
                activity.finalScoreText.setText(String.valueOf(activity.score));
                activity.wrongCountText.setText(String.valueOf(activity.wrongCount));
                activity.correctCountText.setText(String.valueOf(activity.correctCount));
                // 4 wrong and 16 correct give 4 / 20 = 0.2, so 20 is passed with the % suffix.
                int ratio = (int) Math.round(((double) activity.wrongCount / (activity.correctCount + activity.wrongCount)) * 100.0d);
                TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.wrongPercentText);
                ProductInfo record = ScoreStore.getRecord(activity, activity.gameKey);
                float maxScore = 0.0f;
                int minThreshold = 0;
                if (record != null) {
                    float value = Float.valueOf(record.name);
                    // A best of 2400 gives a threshold of 1800.
                    minThreshold = Math.round((value / 100.0f) * 75.0f);
                    maxScore = value;
                }
                // With that best of 2400, a score from 1800 to 2400 gets the prompt once; 2500 or
                // 1700 goes to the end screen.
                if (record == null || activity.extraTimeOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
                    activity.updateRecordDisplay();
                    activity.panelLayout.setVisibility(View.VISIBLE);
                    activity.startButton.setVisibility(View.VISIBLE);
                    if (activity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int leftOffset = activity.startButton.getLeft();
                        // The button's left edge is cached once in startButtonLeft. The width comes
                        // from the activity's own screenWidth field.
                        if (activity.startButtonLeft == 0) {
                            activity.startButtonLeft = leftOffset;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Width comes from the activity's screenWidth field: with startButtonLeft
                        // at 240 and screenWidth 720, the left margin is 240 - 60 = 180 px.
                        layoutParams.setMargins(activity.startButtonLeft - activity.screenWidth / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                        activity.startButton.setLayoutParams(layoutParams);
                        activity.helpButton.setVisibility(View.VISIBLE);
                        // helpButton is wired to GameClickListener2 with index 6.
                        activity.helpButton.setOnClickListener(new GameClickListener2(6, activity));
                        return;
                    }
                    return;
                }
                // timeLimitSeconds is placed between the two template strings and parsed as HTML.
                activity.subtitleText.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.timeLimitSeconds) + activity.getString(R.string.pauta_tiempo_fin)));
                activity.fadeLayout.setVisibility(View.VISIBLE);
                activity.extraTimeOffered = true;
                return;
            }
            case 5: {
                // Index 5, math machine. This branch reads and writes the Puntuaciones database
                // itself instead of going through ScoreStore, and it has no near-record prompt.
                BrainMachineRunnable runnable = (BrainMachineRunnable) this.owner;
                MathBrainMachine machine = runnable.machine;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        machine.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // gameKey is copied first and used as the key for the query, insert and update
                // below.
                String gameId = machine.gameKey;
                machine.adPending = true;
                // startButton is made visible before the score work and again after the result
                // fields are filled.
                machine.startButton.setVisibility(View.VISIBLE);
                Double secondsPerHit;
                {
                    // Seconds per round is 60 divided by roundCount; with 0 rounds the double
                    // division gives Infinity, which fails the 5 second test below.
                    double secondsObj = 60.0d / machine.roundCount;
                    secondsPerHit = Double.valueOf(secondsObj);
                    if (machine.isSignedIn()) {
                        machine.submitScore(machine.getString(R.string.leaderboard_math_machine), machine.score);
                        machine.scoreSubmitted = true;
                        // 2000 points unlock the machine achievement.
                        if (machine.score >= 2000) {
                            machine.unlockAchievement(machine.getString(R.string.achievement_machine));
                        }
                        // 12 rounds give exactly 5.0 and qualify; 11 rounds give about 5.45 and do
                        // not.
                        if (secondsObj <= 5.0d) {
                            machine.unlockAchievement(machine.getString(R.string.achievement_fast_and_accurate));
                        }
                        // This increment runs on every signed-in game end.
                        machine.incrementAchievement(machine.getString(R.string.achievement_solved_problem));
                    } else {
                        TextFormatter.savePreference(machine.preferences, "todoSubido", "false");
                    }
                    machine.timeUpLabel.setVisibility(View.INVISIBLE);
                    machine.timeUpLayout.setVisibility(View.INVISIBLE);
                    machine.resultLayout.setVisibility(View.VISIBLE);
                    machine.resultLayout.startAnimation(machine.slideInAnimation);
                    machine.finalScoreView.setText(String.valueOf(machine.score));
                    machine.hitsView.setText(String.valueOf(machine.roundCount));
                    // With 0 rounds the literal 0 s is shown instead of the Infinity computed
                    // above.
                    if (machine.roundCount == 0) {
                        machine.timePerHitView.setText("0 s");
                    } else {
                        DecimalFormat df = new DecimalFormat("#.##");
                        machine.timePerHitView.setText(df.format(secondsPerHit) + " s");
                    }
                }
                // maxSelectedCount is shown as a plain number.
                machine.maxCellsView.setText(String.valueOf(machine.maxSelectedCount));
                machine.startButton.setVisibility(View.VISIBLE);
                if (machine.isSignedIn()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) machine.startButton.getLayoutParams();
                    int bottomMargin = layoutParams.bottomMargin;
                    int leftOffset = machine.startButton.getLeft();
                    // The button's left edge is cached once in startButtonLeft.
                    if (machine.startButtonLeft == 0) {
                        machine.startButtonLeft = leftOffset;
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The activity's getScreenWidth supplies the width here instead of
                    // ScreenUtils.
                    layoutParams.setMargins(machine.startButtonLeft - machine.getScreenWidth() / 12, ScreenUtils.dpToPx(machine, 20), 0, bottomMargin);
                    machine.startButton.setLayoutParams(layoutParams);
                    machine.optionsButton.setVisibility(View.VISIBLE);
                    // optionsButton is wired to GameClickListener2 with index 7.
                    machine.optionsButton.setOnClickListener(new GameClickListener2(7, machine));
                }
                // A new helper opens the database, and the query binds gameId as a parameter
                // instead of building it into the SQL text.
                SQLiteDatabase db = new GameDatabaseHelper(machine, "Puntuaciones").getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT * FROM puntuaciones WHERE nom_juego=?", new String[]{String.valueOf(gameId)});
                ProductInfo record = null;
                // Each matching row replaces record, so when several rows match the last one read
                // wins; only column 2 is kept, as the best score text.
                if (cursor.moveToFirst()) {
                    do {
                        record = new ProductInfo();
                        cursor.getString(1);
                        record.name = cursor.getString(2);
                        cursor.getString(3).equals("true");
                    } while (cursor.moveToNext());
                }
                // The cursor and the read connection are both closed before either write path
                // opens its own connection.
                cursor.close();
                db.close();
                if (record == null) {
                    int score = machine.score;
                    if (score == 0) {
                        machine.recordLabel.setText(machine.getString(R.string.max_puntuacion));
                        machine.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        machine.recordValue.setText(String.valueOf(machine.score));
                        machine.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        String scoreStr = String.valueOf(score);
                        boolean scoreSubmitted = machine.scoreSubmitted;
                        SQLiteDatabase writeDb = new GameDatabaseHelper(machine, "Puntuaciones").getWritableDatabase();
                        // The insert stores gameId, the score text and the submitted flag as the
                        // text true or false.
                        writeDb.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,?)", new Object[]{String.valueOf(gameId), scoreStr, String.valueOf(scoreSubmitted)});
                        writeDb.close();
                        machine.recordLabel.setText(machine.getString(R.string.nuevo_record));
                        machine.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        machine.recordValue.setText(String.valueOf(machine.score));
                        machine.recordValue.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else {
                    int stored = Integer.valueOf(record.name);
                    int score = machine.score;
                    if (stored < score) {
                        String scoreStr = String.valueOf(score);
                        boolean scoreSubmitted = machine.scoreSubmitted;
                        SQLiteDatabase writeDb = new GameDatabaseHelper(machine, "Puntuaciones").getWritableDatabase();
                        // The update rewrites both the best and the submitted flag for the row
                        // whose nom_juego equals gameId.
                        writeDb.execSQL("UPDATE puntuaciones SET max_punt=?,punt_subida=? WHERE nom_juego=?", new Object[]{scoreStr, String.valueOf(scoreSubmitted), String.valueOf(gameId)});
                        writeDb.close();
                        machine.recordLabel.setText(machine.getString(R.string.nuevo_record));
                        machine.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        machine.recordValue.setText(String.valueOf(machine.score));
                        machine.recordValue.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        machine.recordLabel.setText(machine.getString(R.string.max_puntuacion));
                        machine.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        machine.recordValue.setText(record.name);
                        machine.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
                // This branch also makes both record views visible after setting their text and
                // colour.
                machine.recordLabel.setVisibility(View.VISIBLE);
                machine.recordValue.setVisibility(View.VISIBLE);
                // Reset after the insert or update has read it.
                machine.scoreSubmitted = false;
                return;
            }
            case 6: {
                // Index 6 unwraps ActivityHolder and TaskRunnable to reach the calculator game and
                // starts it with its startButton.
                MathCalcu calcu = (MathCalcu) ((TaskRunnable) ((ActivityHolder) this.owner).activity).second;
                calcu.startGame(calcu.startButton);
                return;
            }
            case 7: {
                // Index 7: the leaderboard and achievements depend on difficulty. extraTimeOffered
                // is the once-only prompt flag.
                CalcuRunnable runnable = (CalcuRunnable) this.owner;
                MathCalcu calcu = runnable.calcu;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        calcu.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // readyToStart is set on every game end, independent of the counter step.
                calcu.readyToStart = true;
                if (calcu.isSignedIn()) {
                    // Tiers 1 and 2 have their own leaderboards; any other value goes to the hard
                    // one.
                    int tier = calcu.difficultyLevel;
                    if (tier == 1) {
                        calcu.submitScore(calcu.getString(R.string.leaderboard_calculator_easy), calcu.score);
                    } else if (tier == 2) {
                        calcu.submitScore(calcu.getString(R.string.leaderboard_calculator_medium), calcu.score);
                    } else {
                        calcu.submitScore(calcu.getString(R.string.leaderboard_calculator_hard), calcu.score);
                    }
                    calcu.scoreSubmitted = true;
                    int tier2 = calcu.difficultyLevel;
                    // Thresholds are 4000 on easy and 5000 on medium and hard; other tiers unlock
                    // nothing.
                    if (tier2 == 1 && calcu.score >= 4000) {
                        calcu.unlockAchievement(calcu.getString(R.string.achievement_human_calculator_easy));
                    } else if (tier2 == 2 && calcu.score >= 5000) {
                        calcu.unlockAchievement(calcu.getString(R.string.achievement_human_calculator_medium));
                    } else if (tier2 == 3 && calcu.score >= 5000) {
                        calcu.unlockAchievement(calcu.getString(R.string.achievement_human_calculator_hard));
                    }
                    calcu.incrementAchievement(calcu.getString(R.string.achievement_calculation_teacher));
                } else {
                    TextFormatter.savePreference(calcu.preferences, "todoSubido", "false");
                }
                calcu.timeUpLabel.setVisibility(View.INVISIBLE);
                calcu.numberPanel.setVisibility(View.INVISIBLE);
                calcu.operationPanel.setVisibility(View.VISIBLE);
                calcu.operationPanel.startAnimation(calcu.shakeAnimation);
                calcu.finalScoreText.setText(String.valueOf(calcu.score));
                calcu.wrongCountText.setText(String.valueOf(calcu.wrongCount));
                calcu.correctCountText.setText(String.valueOf(calcu.correctCount));
                // 5 wrong and 15 correct give 5 / 20 = 0.25, so 25 is passed with the % suffix.
                int ratio = (int) Math.round(((double) calcu.wrongCount / (calcu.wrongCount + calcu.correctCount)) * 100.0d);
                TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", calcu.wrongPercentText);
                ProductInfo record = ScoreStore.getRecord(calcu, calcu.difficultyKey);
                float maxScore = 0.0f;
                int minThreshold = 0;
                if (record != null) {
                    float value = Float.valueOf(record.name);
                    // A best of 5000 gives a threshold of 3750.
                    minThreshold = Math.round((value / 100.0f) * 75.0f);
                    maxScore = value;
                }
                // With that best of 5000, scores from 3750 to 5000 get the prompt once; a score of
                // 5200 beats the best and comes here.
                if (record == null || calcu.extraTimeOffered || maxScore == 0.0f || maxScore < calcu.score || calcu.score < minThreshold) {
                    calcu.updateRecordDisplay();
                    calcu.adContainer2.setVisibility(View.VISIBLE);
                    calcu.resultLayout.setVisibility(View.VISIBLE);
                    calcu.startButton.setVisibility(View.VISIBLE);
                    if (calcu.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) calcu.startButton.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int leftOffset = calcu.startButton.getLeft();
                        // The button's left edge is cached once in startButtonLeft.
                        if (calcu.startButtonLeft == 0) {
                            calcu.startButtonLeft = leftOffset;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(calcu.startButtonLeft - ScreenUtils.getScreenWidth(calcu) / 12, ScreenUtils.dpToPx(calcu, 20), 0, bottomMargin);
                        calcu.startButton.setLayoutParams(layoutParams);
                        calcu.backButton.setVisibility(View.VISIBLE);
                        // backButton is wired to GameClickListener2 with index 8.
                        calcu.backButton.setOnClickListener(new GameClickListener2(8, calcu));
                        return;
                    }
                    return;
                }
                // timeLimitSeconds is placed between the two template strings and parsed as HTML.
                calcu.extraTimeText.setText(Html.fromHtml(calcu.getString(R.string.pauta_tiempo_ini) + String.valueOf(calcu.timeLimitSeconds) + calcu.getString(R.string.pauta_tiempo_fin)));
                calcu.menuLayout.setVisibility(View.VISIBLE);
                calcu.extraTimeOffered = true;
                return;
            }
            case 8: {
                // Index 8, mental calculation.
                CalculoMentalRunnable runnable = (CalculoMentalRunnable) this.owner;
                MathCalculoMentalActivity activity = runnable.activity;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // started is set on every game end, independent of the counter step.
                activity.started = true;
                if (activity.isSignedIn()) {
                    activity.submitScore(activity.getString(R.string.leaderboard_mental_arithmetic), activity.score);
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }
                activity.timeUpLabel.setVisibility(View.INVISIBLE);
                activity.hintPanel.setVisibility(View.INVISIBLE);
                activity.answerPanel.setVisibility(View.VISIBLE);
                activity.answerPanel.startAnimation(activity.pulseAnimation);
                activity.finalScoreLabel.setText(String.valueOf(activity.score));
                activity.correctCountLabel.setText(String.valueOf(activity.correctCount));
                activity.errorCountLabel.setText(String.valueOf(activity.errorCount));
                // Correct share: 9 correct and 1 error give 9 / 10 = 0.9, shown as 90%.
                int ratio = (int) Math.round(((double) activity.correctCount / (activity.errorCount + activity.correctCount)) * 100.0d);
                activity.correctPercentLabel.setText(String.valueOf(ratio) + "%");
                if (activity.isSignedIn()) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mainButton.getLayoutParams();
                    int bottomMargin = layoutParams.bottomMargin;
                    int leftOffset = activity.mainButton.getLeft();
                    // The main button's edge is cached in mainButtonLeft only while it is 0, so
                    // later games reuse the first position.
                    if (activity.mainButtonLeft == 0) {
                        activity.mainButtonLeft = leftOffset;
                    }
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams.setMargins(activity.mainButtonLeft - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                    activity.mainButton.setLayoutParams(layoutParams);
                    // skipButton is wired to GameClickListener2 with index 9; its visibility is
                    // not changed here.
                    activity.skipButton.setOnClickListener(new GameClickListener2(9, activity));
                }
                activity.mainButton.setVisibility(View.VISIBLE);
                activity.optionsLayout.setVisibility(View.VISIBLE);
                // The stored best for mental calculation is kept under gameTag.
                String gameKey = activity.gameTag;
                ProductInfo data = ScoreStore.getRecord(activity, gameKey);
                if (data == null) {
                    int current = activity.score;
                    if (current == 0) {
                        activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
                        activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.recordValue.setText(String.valueOf(activity.score));
                        activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        ScoreStore.insertRecord(activity, gameKey, String.valueOf(current), activity.scoreSubmitted);
                        activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
                        activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        activity.recordValue.setText(String.valueOf(activity.score));
                        activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
                    }
                } else {
                    int stored = Integer.valueOf(data.name);
                    int current2 = activity.score;
                    // Strict comparison: a stored 900 is replaced only by 901 or more.
                    if (stored < current2) {
                        ScoreStore.updateRecord(activity, gameKey, String.valueOf(current2), activity.scoreSubmitted);
                        activity.recordLabel.setText(activity.getString(R.string.nuevo_record));
                        activity.recordLabel.setTextColor(Color.parseColor("#DBA901"));
                        activity.recordValue.setText(String.valueOf(activity.score));
                        activity.recordValue.setTextColor(Color.parseColor("#DBA901"));
                    } else {
                        activity.recordLabel.setText(activity.getString(R.string.max_puntuacion));
                        activity.recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                        activity.recordValue.setText(data.name);
                        activity.recordValue.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
                // Reset after the record write has read it.
                activity.scoreSubmitted = false;
                return;
            }
            case 9: {
                // Index 9, exact change. The leaderboard depends on difficulty. extraTimeOffered
                // is the once-only prompt flag.
                CambioExactoRunnable runnable = (CambioExactoRunnable) this.owner;
                MathCambioExacto activity = runnable.activity;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // adReady is set on every game end, independent of the counter step.
                activity.adReady = true;
                if (activity.isSignedIn()) {
                    int tier = activity.difficulty;
                    if (tier == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_ec_easy), activity.score);
                    } else if (tier == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_ec_medium), activity.score);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_ec_hard), activity.score);
                    }
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.preferences, "todoSubido", "false");
                }
                activity.timeUpLabel.setVisibility(View.INVISIBLE);
                activity.timeUpLayout.setVisibility(View.INVISIBLE);
                activity.resultsLayout.setVisibility(View.VISIBLE);
                activity.resultsLayout.startAnimation(activity.fadeInAnimation);
                activity.finalScoreText.setText(String.valueOf(activity.score));
                activity.rightCountText.setText(String.valueOf(activity.rightCount));
                activity.wrongCountText.setText(String.valueOf(activity.wrongCount));
                // Right share: 6 right and 2 wrong give 6 / 8 = 0.75, so 75 is passed with the %
                // suffix.
                int ratio = (int) Math.round(((double) activity.rightCount / (activity.wrongCount + activity.rightCount)) * 100.0d);
                TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.rightPercentText);
                ProductInfo record = ScoreStore.getRecord(activity, activity.difficultyKey);
                float maxScore = 0.0f;
                int minThreshold = 0;
                if (record != null) {
                    float value = Float.valueOf(record.name);
                    minThreshold = Math.round((value / 100.0f) * 75.0f);
                    maxScore = value;
                }
                if (record == null || activity.extraTimeOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
                    // saveBestScore runs only on this end-screen path.
                    activity.saveBestScore();
                    activity.dockLayout.setVisibility(View.VISIBLE);
                    // hintLayout, playButton and rowLayoutTop are shown together with dockLayout
                    // for every player.
                    activity.hintLayout.setVisibility(View.VISIBLE);
                    activity.playButton.setVisibility(View.VISIBLE);
                    activity.rowLayoutTop.setVisibility(View.VISIBLE);
                    if (activity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playButton.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int leftOffset = activity.playButton.getLeft();
                        // The button's left edge is cached once in playButtonLeft.
                        if (activity.playButtonLeft == 0) {
                            activity.playButtonLeft = leftOffset;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(activity.playButtonLeft - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                        activity.playButton.setLayoutParams(layoutParams);
                        activity.checkButton.setVisibility(View.VISIBLE);
                        // checkButton is wired to GameClickListener2 with index 10.
                        activity.checkButton.setOnClickListener(new GameClickListener2(10, activity));
                        return;
                    }
                    return;
                }
                // TIME_BASE is placed between the two template strings and parsed as HTML.
                activity.bonusLabel.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.TIME_BASE) + activity.getString(R.string.pauta_tiempo_fin)));
                activity.rowLayoutBottom.setVisibility(View.VISIBLE);
                activity.extraTimeOffered = true;
                return;
            }
            case 10: {
                // Index 10, Roman numerals: the owner is a NumRomanosRunnable whose activity field
                // is used.
                NumRomanosRunnable runnable = (NumRomanosRunnable) this.owner;
                MathNumRomanosActivity activity = runnable.activity;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // gameStarted is set on every game end, independent of the counter step.
                activity.gameStarted = true;
                if (activity.isSignedIn()) {
                    // Tiers 1 and 2 have their own leaderboards; any other value goes to the hard
                    // one.
                    int tier = activity.difficulty;
                    if (tier == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_roman_numerals_easy), activity.score);
                    } else if (tier == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_roman_numerals_medium), activity.score);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_roman_numerals_hard), activity.score);
                    }
                    activity.scoreSubmitted = true;
                } else {
                    TextFormatter.savePreference(activity.prefs, "todoSubido", "false");
                }
                activity.timeUpLabel.setVisibility(View.INVISIBLE);
                activity.timeUpLayout.setVisibility(View.INVISIBLE);
                activity.resultsPanel.setVisibility(View.VISIBLE);
                activity.resultsPanel.startAnimation(activity.shakeAnimation);
                activity.finalScoreLabel.setText(String.valueOf(activity.score));
                activity.correctCountLabel.setText(String.valueOf(activity.correctCounter));
                activity.errorCountLabel.setText(String.valueOf(activity.errorCounter));
                // Correct share: 8 correct and 2 errors give 80, passed with the % suffix.
                int ratio = (int) Math.round(((double) activity.correctCounter / (activity.errorCounter + activity.correctCounter)) * 100.0d);
                TextFormatter.setTextWithSuffix(ratio, new StringBuilder(), "%", activity.correctPercentLabel);
                // The stored best for the prompt decision is read under levelName.
                ProductInfo record = ScoreStore.getRecord(activity, activity.levelName);
                float maxScore = 0.0f;
                int minThreshold = 0;
                if (record != null) {
                    float value = Float.valueOf(record.name);
                    minThreshold = Math.round((value / 100.0f) * 75.0f);
                    maxScore = value;
                }
                if (record == null || activity.extraTimeOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
                    activity.updateBestScore();
                    activity.mainLayout.setVisibility(View.VISIBLE);
                    activity.recordPanel.setVisibility(View.VISIBLE);
                    activity.startButton.setVisibility(View.VISIBLE);
                    if (activity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int leftOffset = activity.startButton.getLeft();
                        // The button's left edge is cached once in startButtonLeft.
                        if (activity.startButtonLeft == 0) {
                            activity.startButtonLeft = leftOffset;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(activity.startButtonLeft - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                        activity.startButton.setLayoutParams(layoutParams);
                        activity.floatButton.setVisibility(View.VISIBLE);
                        // floatButton uses a NumRomanosClickListener with this activity and 1, not
                        // GameClickListener2.
                        activity.floatButton.setOnClickListener(new NumRomanosClickListener(activity, 1));
                        return;
                    }
                    return;
                }
                // initialTime is placed between the two template strings and parsed as HTML.
                activity.extraTimeLabel.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.initialTime) + activity.getString(R.string.pauta_tiempo_fin)));
                activity.bonusPanel.setVisibility(View.VISIBLE);
                activity.extraTimeOffered = true;
                return;
            }
            case 11: {
                // Index 11 is handled by showParejasResult, which skips the interstitial counter.
                showParejasResult(animation);
                return;
            }
            case 12: {
                // Index 12 unwraps ActivityHolder and TaskRunnable to reach MathSigno and starts
                // it with playButton.
                MathSigno signo = (MathSigno) ((TaskRunnable) ((ActivityHolder) this.owner).activity).second;
                signo.startGame(signo.playButton);
                return;
            }
            case 13: {
                // Index 13 is handled by showSignoResult.
                showSignoResult(animation);
                return;
            }
            case 14: {
                // Index 14 is the one case whose owner is the activity itself, so runTurn is
                // called with no unwrapping.
                MemCajaActivity activity = (MemCajaActivity) this.owner;
                activity.runTurn();
                return;
            }
            case 15: {
                // Index 15 is handled by showMemCajaResult.
                showMemCajaResult(animation);
                return;
            }
            case 16: {
                showMemCortoPlazoResult(animation);
                return;
            }
            case 17: {
                showMemJuegoParejasResult(animation);
                return;
            }
            case 18: {
                // Index 18 starts the immediate memory game with playBtn after the usual
                // ActivityHolder and TaskRunnable unwrapping.
                MemMemoriaInmediataActivity activity = (MemMemoriaInmediataActivity) ((TaskRunnable) ((ActivityHolder) this.owner).activity).second;
                activity.startGame(activity.playBtn);
                return;
            }
            case 19: {
                // Here the holder's activity is a DelayedTextRunnable, and its owner field is the
                // game started with its start button.
                MemRecordarCuadradosActivity activity = (MemRecordarCuadradosActivity) ((DelayedTextRunnable) ((ActivityHolder) this.owner).activity).owner;
                activity.startGame(activity.start);
                return;
            }
            case 20: {
                showDiferentColorResult(animation);
                return;
            }
            case 21: {
                showEncontrarCartaResult(animation);
                return;
            }
            case 22: {
                showEncontrarNumerosResult(animation);
                return;
            }
            case 23: {
                showRainResult(animation);
                return;
            }
            case 24: {
                // Index 24 starts the squares observation game with its play button as the
                // view.
                ObservationCuadradosActivity cuad = (ObservationCuadradosActivity) ((DelayedTextRunnable) ((ObservationHolder) this.owner).payload).owner;
                cuad.startGame(cuad.playButton);
                return;
            }
            case 25: {
                showCuadradosResult(animation);
                return;
            }
            case 26: {
                // Same unwrapping as index 24: ObservationHolder payload, then DelayedTextRunnable
                // owner, started with btn_iniciar.
                ObservationParejasActivity pareja = (ObservationParejasActivity) ((DelayedTextRunnable) ((ObservationHolder) this.owner).payload).owner;
                pareja.startGame(pareja.btn_iniciar);
                return;
            }
            case 27: {
                // Index 27 is handled by showParejasObsResult.
                showParejasObsResult(animation);
                return;
            }
            default: {
                // Any index outside 0 to 27 lands here as the color-words result, so the owner
                // must then be an ObservationWordsRunnable.
                ObservationWordsRunnable runnable = (ObservationWordsRunnable) this.owner;
                ObservationWordsActivity activity = runnable.activity;
                if (!AppFlags.adsRemoved) {
                    int count = AdCounter.count;
                    if (count >= 2) {
                        activity.showInterstitial();
                    } else {
                        AdCounter.count = count + 1;
                    }
                }
                // interstitialPending is set on every game end, independent of the counter step.
                activity.interstitialPending = true;
                // With 20 hits, 60 / 20 = 3.0, shown as 3 s; with 0 hits the literal 0 s below
                // replaces the Infinity.
                Double secondsPerHit = Double.valueOf(60.0d / activity.hitCount);
                if (activity.isSignedIn()) {
                    // Tiers 1 and 2 have their own leaderboards; any other value goes to the hard
                    // one.
                    int tier = activity.difficultyLevel;
                    if (tier == 1) {
                        activity.submitScore(activity.getString(R.string.leaderboard_color_words_easy), activity.score);
                    } else if (tier == 2) {
                        activity.submitScore(activity.getString(R.string.leaderboard_color_words_medium), activity.score);
                    } else {
                        activity.submitScore(activity.getString(R.string.leaderboard_color_words_hard), activity.score);
                    }
                    activity.scoreUploaded = true;
                } else {
                    TextFormatter.savePreference(activity.settingsPreferences, "todoSubido", "false");
                }
                activity.timeUpLabel.setVisibility(View.INVISIBLE);
                activity.timeUpPanel.setVisibility(View.INVISIBLE);
                activity.feedbackPanel.setVisibility(View.VISIBLE);
                activity.feedbackPanel.startAnimation(activity.fadeInAnimation);
                activity.pointsLabel.setText(String.valueOf(activity.score));
                activity.hitsLabel.setText(String.valueOf(activity.hitCount));
                if (activity.hitCount == 0) {
                    activity.timePerHitLabel.setText("0 s");
                } else {
                    DecimalFormat df = new DecimalFormat("#.##");
                    activity.timePerHitLabel.setText(df.format(secondsPerHit) + " s");
                }
                // The stored best for the prompt decision is read under scoreKey.
                ProductInfo record = ScoreStore.getRecord(activity, activity.scoreKey);
                float maxScore = 0.0f;
                int minThreshold = 0;
                if (record != null) {
                    float value = Float.valueOf(record.name);
                    // A best of 1600 gives a threshold of 1200.
                    minThreshold = Math.round((value / 100.0f) * 75.0f);
                    maxScore = value;
                }
                // bonusOffered is the once-only prompt flag for the words game.
                if (record == null || activity.bonusOffered || maxScore == 0.0f || maxScore < activity.score || activity.score < minThreshold) {
                    // updateBestScore runs only on this end-screen path.
                    activity.updateBestScore();
                    activity.gameAreaLayout.setVisibility(View.VISIBLE);
                    activity.resultLayout.setVisibility(View.VISIBLE);
                    activity.primaryButton.setVisibility(View.VISIBLE);
                    if (activity.isSignedIn()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.primaryButton.getLayoutParams();
                        int bottomMargin = layoutParams.bottomMargin;
                        int leftOffset = activity.primaryButton.getLeft();
                        // The button's left edge is cached once in playButtonLeft.
                        if (activity.playButtonLeft == 0) {
                            activity.playButtonLeft = leftOffset;
                        }
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(activity.playButtonLeft - ScreenUtils.getScreenWidth(activity) / 12, ScreenUtils.dpToPx(activity, 20), 0, bottomMargin);
                        activity.primaryButton.setLayoutParams(layoutParams);
                        activity.secondaryButton.setVisibility(View.VISIBLE);
                        // secondaryButton is wired to GameClickListener2 with index 27.
                        activity.secondaryButton.setOnClickListener(new GameClickListener2(27, activity));
                        return;
                    }
                    return;
                }
                // extraSeconds is placed between the two template strings and parsed as HTML.
                activity.bonusInfoLabel.setText(Html.fromHtml(activity.getString(R.string.pauta_tiempo_ini) + String.valueOf(activity.extraSeconds) + activity.getString(R.string.pauta_tiempo_fin)));
                activity.bonusPanel.setVisibility(View.VISIBLE);
                activity.bonusOffered = true;
                return;
            }
        }
    }

    /**
     * Repeats need no action; only the end of the animation drives the game flow.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {}

    /**
     * Nothing happens at start, so views change only after the animation has finished.
     */
    @Override
    public void onAnimationStart(Animation animation) {}
}
