/*
 * Runs a timed true-or-false quiz in which each question shows two arithmetic expressions joined
 * by < or >, and the player judges whether the comparison holds. onCreate binds and styles the
 * views, sizes them from the screen's width, height, diagonal and density, and, when launched with
 * a "TEST" extra, hides the menu and starts a countdown. startGame shows the game screen, asks the
 * first question through showComparisonQuestion at the chosen difficulty, and starts a 60-second
 * round through restartTimer. The question generators pass their expression back through the
 * shared field currentExpression, and the difficulty handlers set the key that updateBestScore
 * uses to read and write the stored record.
 */
package renvitra.brain.games.Matematicas;

import renvitra.brain.games.R;

import app.games.BaseGameActivity;

import app.game.click.AdManager;

import config.AppFlags;

import screen.ScreenUtils;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.SignoRunnable;
import callbacks.AnswerClickListener;
import callbacks.FadeOutListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.gms.internal.play_billing.AdCounter;

import library.version.TaggedHolder;

import app.tasks.TaskRunnable;

import app.game.click.ProductInfo;

import scores.ScoreStore;

import java.util.Random;

public class MathSigno extends BaseGameActivity  {
    /**
     * Running points for the round. restartTimer zeroes it for every duration except
     * timeLimitSeconds, and updateBestScore compares it with the stored record.
     */
    public int score = 0;
    /**
     * 1 selects makeEasyProblem, 2 selects makeArithmeticProblem(2), and any other value selects
     * the level-3 ranges in showComparisonQuestion.
     */
    public int difficulty = 1;
    /**
     * Storage key for the best score. The three difficulty handlers keep it in step with
     * difficulty, so each difficulty keeps its own record.
     */
    public String difficultyKey = "signo_facil";
    /**
     * Second output of both generators, set next to their returned value. A caller must read it
     * right after each call, because the next call overwrites it.
     */
    public String currentExpression = null;
    /**
     * Set to true in onPause and back to false in onResume.
     */
    public boolean paused = false;

    /**
     * When true, startGame tries to load an interstitial before the round, under the same
     * conditions that onCreate uses.
     */
    public boolean interstitialPending = false;

    /**
     * Per-round answer tallies, both reset when restartTimer starts a fresh round.
     */
    public int correctCount = 0;
    public int wrongCount = 0;

    /**
     * The countdown currently running. restartTimer replaces it, and onBackPressed cancels it so
     * it stops ticking after the activity finishes.
     */
    public CountDownTimer gameTimer;
    /**
     * A restartTimer call with exactly this many seconds (15000 ms) keeps the score and counters.
     * Any other duration resets them.
     */
    public final int timeLimitSeconds = 15;

    public String launchMode = null;
    public int testLevel = 1;
    /**
     * First number written into the test-mode countdown text in onCreate.
     */
    public int startCountdown = 3;



    public ImageView logoImage;
    public ProgressDialog loadingDialog;
    /**
     * Passed to ScoreStore with each insert or update. updateBestScore clears it after every
     * check.
     */
    public boolean scoreSubmitted = false;
    /**
     * Cleared when restartTimer starts a fresh round.
     */
    public boolean extraTimeOffered = false;
    /**
     * Both cleared in verAnuncioBonificado before each rewarded-ad request, so a result from an
     * earlier request does not carry over.
     */
    public boolean loadingCancelled = false;
    public boolean rewardEarned = false;

    public Animation zoomAnimation;
    public Animation slideInAnimation;

    public SharedPreferences preferences;
    public boolean soundEnabled;
    public boolean vibrationEnabled;
    public Typeface titleFont;
    public Typeface digitFont;
    public int playButtonLeft = 0;

    public Animation bounceAnimation;
    public Animation fadeInAnimation;
    public Animation flipOutAnimation;

    // ===== Views =====
    public TextView timeText;
    public TextView footerText;
    public TextView questionText;
    public TextView scoreText;
    public TextView pointsPopup;
    public TextView extraTimeText;
    public TextView statusText;
    public TextView recordLabel;
    public TextView recordValue;
    public TextView timeUpText;

    public TextView scoreCaption;
    public TextView wrongCaption;
    public TextView correctCaption;
    public TextView wrongPercentCaption;
    public TextView finalScoreText;
    public TextView wrongCountText;
    public TextView correctCountText;
    public TextView wrongPercentText;

    public Button playButton;
    public Button rankButton;
    public Button menuButton;
    public Button easyButton;
    public Button mediumButton;
    public Button hardButton;
    public Button trueButton;
    public Button falseButton;

    public LinearLayout bottomLayout;
    public LinearLayout resultLayout;
    public LinearLayout adLayout;

    public LinearLayout menuPanel;
    public RelativeLayout gamePanel;
    public RelativeLayout adPanel;

    public ScrollView scrollArea;



    /**
     * Creates a new MediaPlayer on every call, using the win clip for a positive result and the
     * failure clip otherwise. MediaPlayer.create returns null when the clip cannot be prepared,
     * hence the check. Any exception is swallowed, so a sound problem never interrupts play. A
     * MediaCompletionListener is attached after start.
     */
    public static void playSound(MathSigno activity, boolean isPositive) {
        try {
            final MediaPlayer mp;

            if (isPositive) {
                mp = MediaPlayer.create(activity, R.raw.win);
            } else {
                mp = MediaPlayer.create(activity, R.raw.failure);
            }

            if (mp != null) {
                mp.start();

                mp.setOnCompletionListener(new MediaCompletionListener(12));
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Starts a countdown of the given length in milliseconds. A value other than 15000 counts as a
     * new round: it clears the extra-time flag, both counters and the score, and blanks the record
     * texts. For example, startGame passes 60000, so the round starts from zero, while a 15000
     * call keeps the score. The new GameTimer is kept in gameTimer so it can be cancelled later.
     */
    public final void restartTimer(int timeLimitMillis) {

        if (timeLimitMillis != timeLimitSeconds *1000) {
            extraTimeOffered = false;

            correctCount = 0;
            wrongCount = 0;
            score = 0;

            // The score text is rebuilt from the tiempo string plus the score, which has just been
            // reset to 0.
            scoreText.setText(new StringBuilder().append(getString(R.string.tiempo)).append(score));
            recordLabel.setText("");
            recordValue.setText("");
        }

        // A GameTimer is built with this activity, the duration and 10, and started at once. The
        // previous timer in the field is replaced, not cancelled here.
        gameTimer = new GameTimer(this, timeLimitMillis, 10).start();
    }


    /**
     * Picks one of four operations with equal chance and draws operands from ranges set by level.
     * Level 2 uses the narrower ranges, and every other level uses the wider ones. It returns the
     * exact result and leaves the displayed text in currentExpression.
     */
    public final int makeArithmeticProblem(int level) {

        Random random = new Random();

        String expression = null;

        // A value from 1 to 4: 1 is addition, 2 subtraction, 3 multiplication and 4 division.
        int opcion = random.nextInt(4) + 1;
        int solution = 0;

        if (opcion == 1) {
            int a, b;
            if (level == 2) {
                a = random.nextInt(69) + 1;
                b = random.nextInt(69);
            } else {
                a = random.nextInt(110) + 1;
                b = random.nextInt(95);
            }
            // Shifting b by one keeps it at least 1. For level-2 addition, both a and b run from 1
            // to 69, so the sum is at most 138.
            b += 1;
            solution = a + b;
            expression = a + " + " + b;
        }

        if (opcion == 2) {
            int a, b;
            if (level == 2) {
                a = random.nextInt(49) + 1;
                b = random.nextInt(49);
            } else {
                a = random.nextInt(110) + 1;
                b = random.nextInt(95);
            }
            b += 1;
            // The larger operand is written first, so the result is never negative. When a equals
            // b, the else branch gives b - a = 0.
            if (a > b) {
                solution = a - b;
                expression = a + " - " + b;
            } else {
                solution = b - a;
                expression = b + " - " + a;
            }
        }

        if (opcion == 3) {
            int a, b;
            if (level == 2) {
                a = random.nextInt(11) + 1;
                b = random.nextInt(9);
            } else {
                a = random.nextInt(19) + 1;
                b = random.nextInt(14);
            }
            b += 1;
            solution = a * b;
            // The factors are shown as b * a. At level 2, a runs from 1 to 11 and b from 1 to 9,
            // so the product is at most 99. At level 3 it is at most 19 × 14 = 266.
            expression = b + " * " + a;
        }

        if (opcion == 4) {
            int a, b;
            if (level == 2) {
                a = random.nextInt(19) + 1;
                b = random.nextInt(9);
            } else {
                a = random.nextInt(24) + 1;
                b = random.nextInt(19);
            }
            b += 1;
            // The dividend is built from the quotient and divisor, so every division comes out
            // exact, and b is at least 1, so there is never a division by zero. For example, a=7
            // and b=3 give "21 / 3" with solution 7.
            int product = a * b;
            solution = product / b;
            expression = product + " / " + b;
        }

        currentExpression = expression;
        return solution;
    }


    /**
     * Builds the level-1 side of a question. About half of the time it is just a number from 1 to
     * 99. Otherwise it is one small operation: addition and subtraction with operands from 1 to
     * 14, products up to 7 × 4, or exact divisions with a quotient up to 8 and a divisor up to 4.
     * The value is returned and the text is stored in currentExpression.
     */
    public final int makeEasyProblem() {
        Random random = new Random();

        String expression = null;

        int option = random.nextInt(4) + 1;
        // The coin flip is made independently of option, so in the plain-number branch the drawn
        // option is ignored.
        boolean mixOperations = random.nextBoolean();
        int solution = 0;

        if (mixOperations) {
            if (option == 1) {
                int a = random.nextInt(14) + 1;
                int b = random.nextInt(14) + 1;
                solution = a + b;
                expression = a + " + " + b;
            }
            if (option == 2) {
                int a = random.nextInt(14) + 1;
                int b = random.nextInt(14) + 1;
                // As in makeArithmeticProblem, the larger number is placed first so the difference
                // is never negative.
                if (a > b) {
                    solution = a - b;
                    expression = a + " - " + b;
                } else {
                    solution = b - a;
                    expression = b + " - " + a;
                }
            }
            if (option == 3) {
                int a = random.nextInt(7) + 1;
                int b = random.nextInt(4) + 1;
                solution = a * b;
                expression = b + " * " + a;
            }
            if (option == 4) {
                int a = random.nextInt(8) + 1;
                int b = random.nextInt(4) + 1;
                // Built backwards from quotient a and divisor b, so the result is always a whole
                // number. For example, a=8 and b=4 give "32 / 4" = 8.
                int product = a * b;
                solution = product / b;
                expression = product + " / " + b;
            }
        } else {
            // A bare number displays as itself. For example, 57 gives the expression "57" and the
            // value 57.
            solution = random.nextInt(99) + 1;
            expression = String.valueOf(solution);
        }

        currentExpression = expression;
        return solution;
    }


    /**
     * Generates the left side and then the right side, reading currentExpression straight after
     * each call, because the second call overwrites it. It then picks < or > with equal chance and
     * works out whether the displayed claim is true. The answer is fixed here and handed to both
     * button listeners before the player taps.
     */
    public final void showComparisonQuestion(int level) {

        int leftValue;
        int rightValue;
        String leftExpression;
        String rightExpression;

        // Level 1 uses makeEasyProblem, level 2 uses makeArithmeticProblem(2), and any other level
        // uses the level-3 ranges.
        if (level == 1) {

            leftValue = makeEasyProblem();
            leftExpression = currentExpression;

            rightValue = makeEasyProblem();
            rightExpression = currentExpression;

        } else if (level == 2) {

            leftValue = makeArithmeticProblem(2);
            leftExpression = currentExpression;

            rightValue = makeArithmeticProblem(2);
            rightExpression = currentExpression;

        } else {

            leftValue = makeArithmeticProblem(3);
            leftExpression = currentExpression;

            rightValue = makeArithmeticProblem(3);
            rightExpression = currentExpression;
        }

        // Example: the left side "3 * 4" (12) and the right side "15", with option 2, show "3 * 4
        // > 15", so isCorrect is false. When the two values are equal, both symbols give false.
        int option = new Random().nextInt(2) + 1;

        boolean isCorrect = false;
        String symbol = null;

        if (option == 1) {
            symbol = "<";
            isCorrect = (leftValue < rightValue);
        }

        if (option == 2) {
            symbol = ">";
            isCorrect = (leftValue > rightValue);
        }

        // The text reads as left, symbol, right with single spaces, for example "21 / 3 < 9 + 4".
        questionText.setText(leftExpression + " " + symbol + " " + rightExpression);

        trueButton.setVisibility(View.VISIBLE);
        falseButton.setVisibility(View.VISIBLE);

        // Both listeners receive the same isCorrect value. The last argument tells them apart: 0
        // for the true button and 1 for the false button. Each new question replaces both
        // listeners, so a stale answer from an earlier question is not kept.
        trueButton.setClickable(true);
        trueButton.setOnClickListener(new AnswerClickListener(this, isCorrect, 0));

        falseButton.setClickable(true);
        falseButton.setOnClickListener(new AnswerClickListener(this, isCorrect, 1));
    }


    /**
     * Shows a cancelable progress dialog while a rewarded ad is requested. The dialog is kept in
     * loadingDialog so the error path in verAnuncioBonificado can dismiss it. Cancelling it runs
     * DialogCancelListener(4, this).
     */
    public final void showLoadingDialog() {
        loadingDialog = new ProgressDialog(this, R.style.MyTheme1);
        loadingDialog.setTitle(getString(R.string.cargando_titulo));
        loadingDialog.setMessage(getString(R.string.cargando));
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogCancelListener(4, this));
    }

    /**
     * Switches from the menu to the play view. It hides the menu, the scroll area and the result
     * panels, shows the question, score, time and footer texts, re-enables both answer buttons,
     * and finally asks the first question at the current difficulty.
     */
    public final void showGameScreen() {

        playButton.setVisibility(View.INVISIBLE);
        menuButton.setVisibility(View.INVISIBLE);

        menuPanel.setVisibility(View.INVISIBLE);
        scrollArea.setVisibility(View.INVISIBLE);

        logoImage.setVisibility(View.VISIBLE);
        questionText.setVisibility(View.VISIBLE);

        adLayout.setVisibility(View.INVISIBLE);

        // After the ad layout is hidden, a FadeIn technique is played on the same view through
        // AnimationComposer.
        AnimationComposer.compose(Techniques.FadeIn, 10, Float.MAX_VALUE, Float.MAX_VALUE)
                .playOn(findViewById(R.id.ad_layout));

        // Each panel's animation is cleared before it is hidden, because while an Android view
        // animation is still running it can keep the view drawn despite the visibility change.
        gamePanel.clearAnimation();
        gamePanel.setVisibility(View.INVISIBLE);

        adPanel.clearAnimation();
        adPanel.setVisibility(View.INVISIBLE);

        resultLayout.setVisibility(View.INVISIBLE);

        scoreText.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        footerText.setVisibility(View.VISIBLE);

        trueButton.setEnabled(true);
        falseButton.setEnabled(true);

        // The question comes last, once both answer buttons are visible and enabled.
        showComparisonQuestion(difficulty);
    }



    // ===== UI Callbacks (public so XML can call them) =====

    public void checkedFacil(View v) {
        // The chosen level's button turns red and the other two turn green. Both difficulty and
        // difficultyKey change together, so the generator and the record key match.
        easyButton.setBackgroundResource(R.drawable.checked_red);
        mediumButton.setBackgroundResource(R.drawable.checked_verde);
        hardButton.setBackgroundResource(R.drawable.checked_verde);
        difficulty = 1;
        difficultyKey = "signo_facil";
    }

    /**
     * Same pattern as checkedFacil, for level 2.
     */
    public void checkedMedio(View v) {
        easyButton.setBackgroundResource(R.drawable.checked_verde);
        mediumButton.setBackgroundResource(R.drawable.checked_red);
        hardButton.setBackgroundResource(R.drawable.checked_verde);
        difficulty = 2;
        difficultyKey = "signo_medio";
    }

    /**
     * Same pattern, for level 3. showComparisonQuestion sends every level other than 1 and 2 to
     * these ranges.
     */
    public void checkedDificil(View v) {
        easyButton.setBackgroundResource(R.drawable.checked_verde);
        mediumButton.setBackgroundResource(R.drawable.checked_verde);
        hardButton.setBackgroundResource(R.drawable.checked_red);
        difficulty = 3;
        difficultyKey = "signo_dificil";
    }

    /**
     * Fades the ad layout out over 700 ms. What happens when the fade ends is handled by
     * FadeOutListener.
     */
    public void noVerAnuncioBonificado(View v) {
        AnimationComposer.compose(Techniques.FadeOut, 700, Float.MAX_VALUE, Float.MAX_VALUE)
                .withListener(new FadeOutListener(this))
                .playOn(findViewById(R.id.ad_layout));
    }

    /**
     * Cancels any running countdown, may post a delayed SignoRunnable as described below, and then
     * closes the activity with a flip transition.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (gameTimer != null) {
            gameTimer.cancel();
        }

        // In test mode (launchMode set), SignoRunnable(this, 0) is posted on every back press.
        // Otherwise, counter AdCounter.count is incremented on each back press until it reaches 2, and from
        // then on SignoRunnable(this, 1) is posted instead. Neither runs when ads are removed.
        if (launchMode != null) {
            if (!AppFlags.adsRemoved) {
                new Handler().postDelayed(new SignoRunnable(this, 0), 50);
            }
        } else {
            if (!AppFlags.adsRemoved) {
                if (AdCounter.count >= 2) {
                    new Handler().postDelayed(new SignoRunnable(this, 1), 50);
                } else {
                    AdCounter.count++;
                }
            }
        }

        // The transition is overridden right after finish so the exit uses the flip animations.
        finish();
        overridePendingTransition(R.anim.flip_in, R.anim.flip_out);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Binds and styles every view, sizes the layout from the screen's size and density,
        // handles test mode, and may preload an interstitial.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_signo);

        // Vibration and sound both default to on when the preference has never been saved.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);

        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        flipOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flip_out);
        zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);


        // Two fonts are loaded from assets: titleFont for labels and buttons, and digitFont for
        // the result boxes.
        titleFont = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        digitFont = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");

        timeText = (TextView) findViewById(R.id.textVieW_5);
        timeText.setTypeface(titleFont);
        timeText.setPaintFlags(timeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        // The shadow radius and offset are 5% of the text size in pixels, truncated. For example,
        // 40 px text gives 2. The same value is reused for the question, score and footer texts.
        int headerBorderSize = (int) (timeText.getTextSize() * 0.05);
        timeText.setShadowLayer(headerBorderSize, headerBorderSize, headerBorderSize, Color.BLACK);

        // Texto pregunta
        questionText = (TextView) findViewById(R.id.num_id);
        // The question text reuses the time text's shadow size rather than computing its own from
        // its own text size.
        questionText.setTypeface(titleFont);
        questionText.setPaintFlags(questionText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        questionText.setShadowLayer(headerBorderSize, headerBorderSize, headerBorderSize, Color.BLACK);

        // Escribe el tiempo
        scoreText = (TextView) findViewById(R.id.textView7);
        scoreText.setTypeface(titleFont);
        scoreText.setPaintFlags(scoreText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        scoreText.setShadowLayer(headerBorderSize, headerBorderSize, headerBorderSize, Color.BLACK);

        playButton = (Button) findViewById(R.id.button4);
        playButton.setTypeface(titleFont);
        playButton.setPaintFlags(playButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // Buttons use 7% of the text size for their shadows. For example, 50 px text gives 3.
        int buttonBorderSize = (int) (playButton.getTextSize() * 0.07);
        playButton.setShadowLayer(buttonBorderSize, buttonBorderSize, buttonBorderSize, Color.BLACK);

        rankButton = (Button) findViewById(R.id.button2);
        rankButton.setTypeface(titleFont);
        rankButton.setPaintFlags(rankButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        // The rank button's value is reused for the status text and both answer buttons.
        int buttonBorderSize2 = (int) (rankButton.getTextSize() * 0.07);
        rankButton.setShadowLayer(buttonBorderSize2, buttonBorderSize2, buttonBorderSize2, Color.BLACK);


        statusText = (TextView) findViewById(R.id.man_id);
        statusText.setTypeface(titleFont);
        statusText.setPaintFlags(statusText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        statusText.setShadowLayer(buttonBorderSize2, buttonBorderSize2, buttonBorderSize2, Color.BLACK);

        extraTimeText = (TextView) findViewById(R.id.nivel_id);
        extraTimeText.setTypeface(titleFont);

        bottomLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        resultLayout = (LinearLayout) findViewById(R.id.linearVisible);
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        easyButton = (Button) findViewById(R.id.btn_facil);
        mediumButton = (Button) findViewById(R.id.btn_medio);
        hardButton = (Button) findViewById(R.id.btn_dificil);

        trueButton = (Button) findViewById(R.id.button_true);
        trueButton.setTypeface(titleFont);
        trueButton.setPaintFlags(trueButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        trueButton.setShadowLayer(buttonBorderSize2, buttonBorderSize2, buttonBorderSize2, Color.BLACK);

        falseButton = (Button) findViewById(R.id.button_false);
        falseButton.setTypeface(titleFont);
        falseButton.setPaintFlags(falseButton.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        falseButton.setShadowLayer(buttonBorderSize2, buttonBorderSize2, buttonBorderSize2, Color.BLACK);

        logoImage = (ImageView) findViewById(R.id.imagen);

        pointsPopup = (TextView) findViewById(R.id.nombre_id);
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) pointsPopup.getLayoutParams();
        // The points popup sits one ninth of the screen height from the top. For example, a 1920
        // px screen gives a 213 px margin.
        logoParams.setMargins(0, ScreenUtils.getScreenHeight(this) / 9, 0, 0);
        pointsPopup.setLayoutParams(logoParams);

        footerText = (TextView) findViewById(R.id.textView8);
        footerText.setTypeface(titleFont);
        footerText.setPaintFlags(footerText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        footerText.setShadowLayer(headerBorderSize, headerBorderSize, headerBorderSize, Color.BLACK);

        menuPanel = (LinearLayout) findViewById(R.id.menu_layout);
        scrollArea = (ScrollView) findViewById(R.id.scrollView1);


        TextView descriptionFacil = (TextView) findViewById(R.id.textViewF);
        descriptionFacil.setTypeface(titleFont);
        descriptionFacil.setPaintFlags(descriptionFacil.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        TextView descriptionMedio = (TextView) findViewById(R.id.textViewM);
        descriptionMedio.setTypeface(titleFont);
        descriptionMedio.setPaintFlags(descriptionMedio.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordLabel = (TextView) findViewById(R.id.textView11);
        recordLabel.setTypeface(titleFont);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        recordValue = (TextView) findViewById(R.id.textViewScore);
        recordValue.setTypeface(titleFont);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        menuButton = (Button) findViewById(R.id.buttonHome);
        adPanel=(RelativeLayout) findViewById(R.id.ad_panel);

        timeUpText = (TextView) findViewById(R.id.hintText);
        timeUpText.setTypeface(titleFont);


        gamePanel = (RelativeLayout) findViewById(R.id.game_panel);

        scoreCaption = (TextView) findViewById(R.id.caja1);
        scoreCaption.setTypeface(digitFont);

        wrongCaption = (TextView) findViewById(R.id.caja2);
        wrongCaption.setTypeface(digitFont);

        correctCaption = (TextView) findViewById(R.id.caja3);
        correctCaption.setTypeface(digitFont);

        wrongPercentCaption = (TextView) findViewById(R.id.caja4);
        wrongPercentCaption.setTypeface(digitFont);

        finalScoreText = (TextView) findViewById(R.id.caja5);
        finalScoreText.setTypeface(digitFont);

        wrongCountText = (TextView) findViewById(R.id.caja6);
        wrongCountText.setTypeface(digitFont);

        correctCountText = (TextView) findViewById(R.id.caja7);
        correctCountText.setTypeface(digitFont);

        wrongPercentText = (TextView) findViewById(R.id.caja8);
        wrongPercentText.setTypeface(digitFont);


        // Sizes below come from these measurements with integer division done first. For example,
        // on a 1080-wide screen the play button is (1080/4)*2.4 = 648 px wide and 1080/5.8 ≈ 186
        // px high.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        double screenInches = ScreenUtils.getScreenInches(this);


        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.caja_estado);
        // The status bar is one thirteenth of the screen height. For example, 1920 gives 147 px.
        titleLayout.getLayoutParams().height = screenHeight / 13;


        // On a 1080 px width, the question box is 108*9 = 972 px wide and 270*2 = 540 px high.
        questionText.getLayoutParams().width = (screenWidth / 10) * 9;
        questionText.getLayoutParams().height = (screenWidth / 4) * 2;
        playButton.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
        playButton.getLayoutParams().height = (int) (screenWidth / 5.8);

        // The answer buttons are squares a third of the width wide, 360 px on a 1080 px screen.
        trueButton.getLayoutParams().width = screenWidth / 3;
        trueButton.getLayoutParams().height = screenWidth / 3;
        falseButton.getLayoutParams().width = screenWidth / 3;
        falseButton.getLayoutParams().height = screenWidth / 3;

        logoImage.getLayoutParams().width = (int) ((screenWidth / 10) * 8.5);
        // Integer division truncates first. For example, 1080/100 = 10, so the logo is 50 px high.
        logoImage.getLayoutParams().height = (screenWidth / 100) * 5;

        rankButton.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
        rankButton.getLayoutParams().height = (int) (screenWidth / 5.8);

        bottomLayout.getLayoutParams().width = (int) ((screenWidth / 4) * 2.4);
        bottomLayout.getLayoutParams().height = (int) (screenWidth / 5.8);


        // The difficulty buttons are squares of width/14, about 77 px at 1080. Large screens
        // shrink them to width/17 below.
        easyButton.getLayoutParams().width = screenWidth / 14;
        easyButton.getLayoutParams().height = screenWidth / 14;
        mediumButton.getLayoutParams().width = screenWidth / 14;
        mediumButton.getLayoutParams().height = screenWidth / 14;
        hardButton.getLayoutParams().width = screenWidth / 14;
        hardButton.getLayoutParams().height = screenWidth / 14;

        // Texto descripcion nivel
        TextView descEasyText = (TextView) findViewById(R.id.textVieWfacil);
        TextView descMediumText = (TextView) findViewById(R.id.textVieWmedio);
        TextView descHardText = (TextView) findViewById(R.id.textVieWdificil);


        RelativeLayout textBoxLayout = (RelativeLayout) findViewById(R.id.layoutTextViewOBJ);
        // Shared size for the text box and the game panel. For example, 1080×1920 gives (154*6) =
        // 924 by (384*2) = 768 px.
        int gamePanelWidth = (screenWidth / 7) * 6;
        int gamePanelHeight = (screenHeight / 5) * 2;

        textBoxLayout.getLayoutParams().width = gamePanelWidth;
        textBoxLayout.getLayoutParams().height = gamePanelHeight;

        gamePanel.getLayoutParams().width = gamePanelWidth;
        gamePanel.getLayoutParams().height = gamePanelHeight;

        if (!AppFlags.adsRemoved) {
            // The scroll area is only resized while ads are shown. For example, a 1920 px height
            // gives 320*3.3 = 1056 px.
            scrollArea.getLayoutParams().height = (int) ((screenHeight / 6) * 3.3);
        }

        ImageView addIcon = (ImageView) findViewById(R.id.imageView1);
        addIcon.getLayoutParams().height = screenWidth / 8;
        addIcon.getLayoutParams().width = screenWidth / 3;


        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The first matching branch wins. Screens over 6.5 inches get the large sp sizes. Short or
        // narrow screens with high density get small sizes. Other screens under 800 px high only
        // shrink the level descriptions. Every other screen keeps the layout's sizes.
        if (screenInches > 6.5) {

            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45);

            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34);
            rankButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            extraTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            descEasyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            descMediumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
            descHardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);

            easyButton.getLayoutParams().width = screenWidth / 17;
            easyButton.getLayoutParams().height = screenWidth / 17;
            mediumButton.getLayoutParams().width = screenWidth / 17;
            mediumButton.getLayoutParams().height = screenWidth / 17;
            hardButton.getLayoutParams().width = screenWidth / 17;
            hardButton.getLayoutParams().height = screenWidth / 17;

            trueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            falseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);

            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
            wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);

            ((TextView) findViewById(R.id.textViewF)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            ((TextView) findViewById(R.id.textViewM)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        } else if ((screenHeight < 1000 && metrics.densityDpi >= 320)
                || (screenWidth < 1000 && metrics.densityDpi > 400)) {

            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            scoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            questionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

            playButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rankButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            extraTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            descEasyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            descMediumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            descHardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

            trueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            falseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            wrongPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            ((TextView) findViewById(R.id.textViewF)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ((TextView) findViewById(R.id.textViewM)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            timeUpText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        } else if (screenHeight < 800) {

            descEasyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            descMediumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            descHardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }


        menuButton.getLayoutParams().width = screenWidth / 6;
        // Computed after the play button's height is set, so the menu button ends up 99% of it.
        menuButton.getLayoutParams().height = (int) (playButton.getLayoutParams().height * 0.99);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Test mode hides the menu, the scroll area and the question, then shows
            // startCountdown in the test text with a fade-in.
            launchMode = extras.getString("TEST");

            if (launchMode.equals("test")) {
                playButton.setVisibility(View.INVISIBLE);
                menuButton.setVisibility(View.INVISIBLE);

                menuPanel.setVisibility(View.INVISIBLE);
                scrollArea.setVisibility(View.INVISIBLE);

                questionText.setVisibility(View.INVISIBLE);

                // Muestra el texto de test (countdown)
                TextView countdownText = (TextView) findViewById(R.id.textTest);
                countdownText.setTypeface(titleFont);
                countdownText.setPaintFlags(countdownText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
                countdownText.setText(String.valueOf(startCountdown));

                countdownText.startAnimation(fadeInAnimation);

                // After 1.8 s a TaskRunnable is posted with this activity, the countdown text, 28
                // and false.
                new Handler().postDelayed(new TaskRunnable(this, countdownText, 28, false), 1800);
            }
        }

        // An interstitial is preloaded only when ads are on, AdCounter.count has reached 2 and the
        // launch is not in test mode.
        if (!AppFlags.adsRemoved) {
            if (AdCounter.count >= 2) {
                if (launchMode == null) {
                    loadInterstitial();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the flag changes here. Nothing in this method stops the running timer.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;

        if (!AppFlags.adsRemoved) {
            try {
                // The ad manager is created once and reused, both here and by
                // verAnuncioBonificado. A banner load is requested on every resume, and any
                // failure is ignored.
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Order matters here. An optional interstitial load comes first, then showGameScreen asks the
     * first question, and only then does restartTimer start a 60-second round, which also resets
     * the score because 60000 differs from 15000.
     */
    public void startGame(View v) {

        if (interstitialPending) {
            if (!AppFlags.adsRemoved) {
                if (AdCounter.count >= 2) {
                    if (launchMode == null) {
                        loadInterstitial();
                    }
                }
            }
        }

        showGameScreen();
        restartTimer(60 * 1000);
    }


    /**
     * Looks for a connection on Wi-Fi, then on mobile, then on the active network, and stops at
     * the first one that is connected. With none, it shows a toast and returns before any dialog
     * or ad state changes.
     */
    public void verAnuncioBonificado(View v) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean hasInternet = networkInfo != null && networkInfo.isConnected();
        if (!hasInternet) {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            hasInternet = networkInfo != null && networkInfo.isConnected();
            if (!hasInternet) {
                networkInfo = cm.getActiveNetworkInfo();
                hasInternet = networkInfo != null && networkInfo.isConnected();
            }
        }

        if (!hasInternet) {
            Toast.makeText(this, getString(R.string.msn_no_internet), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingCancelled = false;
        rewardEarned = false;

        // The dialog is shown before the request so the player sees loading at once. If anything
        // throws, the dialog is dismissed and an ad-unavailable toast replaces it.
        try {
            showLoadingDialog();

            if (interstitialManager == null) {
                interstitialManager = new AdManager(this);
            }

            // The request is made through the manager's c method with a TaggedHolder built from 25
            // and this activity.
            interstitialManager.c(new TaggedHolder(25, this));

        } catch (Exception e) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), getString(R.string.msn_anuncio_no_disponible), Toast.LENGTH_LONG).show();
        }
    }

    // ===== Score handling =====

    public final void updateBestScore() {
        // Covers three cases. With no record and a score of 0, it shows the no-score label in
        // white and stores nothing. With no record and a positive score, it inserts the score and
        // shows it in gold. With a stored record, the stored text is parsed as an int and only a
        // strictly higher score replaces it. For example, a stored "40" and a score of 40 keep 40,
        // shown in white.
        ProductInfo record = ScoreStore.getRecord(this, difficultyKey);
        if (record == null) {
            if (score == 0) {
                recordLabel.setText(getString(R.string.msn_sin_puntaje));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                ScoreStore.insertRecord(this, difficultyKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.msn_mejor_puntaje));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The record keeps the score as text in its name field, so it is parsed before the
            // comparison.
            int previousScore = Integer.valueOf(record.name);
            if (previousScore < score) {
                ScoreStore.updateRecord(this, difficultyKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.msn_mejor_puntaje));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            } else {
                recordLabel.setText(getString(R.string.msn_sin_puntaje));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(record.name);
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // scoreSubmitted is cleared after every check, so it applies to one save only.
        scoreSubmitted = false;
    }

}
