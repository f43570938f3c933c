/*
 * Runs a timed mental-arithmetic game screen: the player picks one of three levels, presses start,
 * and answers generated problems on an eleven-button keypad while a countdown runs. startGame
 * calls prepareGameScreen, which swaps the menu views for the game views and has a problem
 * generator write an expression to problemText; the generator then hands the answer to
 * showAnswerButtons, which gives every keypad button a listener carrying that answer and its digit
 * count. startCountdown starts the timer that onBackPressed cancels, and for any duration other
 * than 15 s it first resets score and counters. The score, counts, difficulty key and
 * scoreSubmitted flag are shared fields that updateRecordDisplay reads when comparing against the
 * stored record. Ad and reward-video handling depends on AppFlags.adsRemoved, the shared
 * AdCounter.count and the optional test-mode extra.
 */
package renvitra.brain.games.Matematicas;

import android.util.TypedValue;
import text.TextFormatter;

import app.games.BaseGameActivity;

import config.AppFlags;

import app.onboarding.GameTimer;

import app.animation.MediaCompletionListener;

import handlers.AnimationComposer;
import handlers.DialogCancelListener;
import handlers.CalcuRunnable;
import handlers.CalcuKeypadListener;
import handlers.CalcuFadeListener;

import app.game.click.AdManager;
import app.game.click.ProductInfo;

import app.tasks.TaskRunnable;

import library.version.TaggedHolder;

import scores.ScoreStore;

import screen.ScreenUtils;

import renvitra.brain.games.R;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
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
import com.google.android.gms.internal.ads.ZJ;
import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Random;

import strings.StringUtils;

/**
 * Extends BaseGameActivity and uses its loadInterstitial, loadBannerAd and interstitialManager
 * members for the ad calls made from onCreate, onResume, startGame and verAnuncioBonificado.
 */
public class MathCalcu extends BaseGameActivity {
    /**
     * onCreate binds this field to R.id.question_text, so the field name and the view id differ;
     * go by the id when editing the layout.
     */
    public TextView timerText;
    public TextView pointsPopup;
    public TextView problemText;
    public TextView hintText;
    public TextView recordLabel;
    public TextView recordValue;
    public TextView inputText;
    public TextView timeLabel;
    public TextView scoreCaption;
    public TextView correctCaption;
    public TextView wrongCaption;
    public TextView wrongPercentCaption;
    public TextView finalScoreText;
    public TextView wrongCountText;
    public TextView correctCountText;
    public TextView wrongPercentText;
    public TextView scoreLabel;
    public TextView extraTimeText;
    public TextView timeUpLabel;
    /**
     * Read once in onCreate; the "Vibracion" and "Sonido" keys default to true when the user has
     * never set them.
     */
    public SharedPreferences preferences;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    /**
     * Both generators clear this, inputText and digitCount before showing a new problem, so typed
     * digits never carry from one problem to the next.
     */
    public String typedAnswer = "";
    public int score = 0;
    public int digitCount = 0;
    public ProgressDialog loadingDialog;
    public RelativeLayout operationPanel;
    public RelativeLayout numberPanel;
    public RelativeLayout adContainer2;
    public ScrollView scrollContainer;
    public Button easyDifficultyButton;
    public Button mediumButton;
    public Button hardButton;
    public Button backButton;
    public Button startButton;
    public Button restartButton;
    public LinearLayout startLayout;
    public LinearLayout resultLayout;
    public LinearLayout menuLayout;
    public ImageView logoImage;
    /**
     * Level 1 to 3 chooses the generator in prepareGameScreen, and difficultyKey names the slot
     * ScoreStore uses for the record; the checked* handlers always set both together, and these
     * defaults match the easy level.
     */
    public int difficultyLevel = 1;
    public String difficultyKey = "calcu_facil";
    /**
     * Set by onPause and cleared by onResume, so it is true only while the activity is not in the
     * foreground.
     */
    public boolean paused = false;
    /**
     * startGame loads an interstitial only while this is true, in addition to the ad-removal,
     * counter and test-mode conditions.
     */
    public boolean readyToStart = false;
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Holds the "TEST" intent extra read in onCreate; any non-null value switches onBackPressed to
     * the test-mode branch and stops interstitial preloading.
     */
    public String testMode = null;
    public int testLevel = 1;
    /**
     * First number shown on the countdown text when the screen opens in test mode.
     */
    public int testCountdown = 3;
    public Animation fadeInAnimation;
    public Animation shakeAnimation;
    public Animation bounceAnimation;
    public Animation popAnimation;
    public Animation fadeOutAnimation;
    public Typeface mainTypeface;
    public Typeface crayonTypeface;
    /**
     * Kept so onBackPressed can cancel the running countdown before the activity finishes.
     */
    public CountDownTimer countdownTimer;
    public int screenHeight;
    /**
     * Five percent of the timer text size in pixels, computed in onCreate and reused as radius and
     * offset for the shadows of several labels and every keypad button.
     */
    public int shadowRadius;
    /**
     * Passed to ScoreStore when a record is inserted or updated, and cleared at the end of
     * updateRecordDisplay.
     */
    public boolean scoreSubmitted = false;
    public boolean extraTimeOffered = false;
    public int startButtonLeft = 0;
    /**
     * Both reward flags are cleared in verAnuncioBonificado before each new reward request.
     */
    public boolean loadingCancelled = false;
    public boolean rewardEarned = false;
    /**
     * startCountdown treats a duration of exactly timeLimitSeconds * 1000 = 15000 ms as continuing
     * the current round rather than starting a new one.
     */
    public final int timeLimitSeconds = 15;

    /**
     * Starts the round timer for duration milliseconds and re-enables the keypad. startGame passes
     * 60000, which differs from 15000, so the counters, score and record labels are cleared first;
     * a call with exactly 15000 skips that block so the running score and counts carry over.
     */
    public final void startCountdown( int duration ) {
        if ( duration != timeLimitSeconds * 1000 ) {
            final String COUNTDOWN = getString(R.string.cuenta_atras);

            extraTimeOffered = false;
            wrongCount = 0;
            correctCount = 0;
            score = 0;
            // The score label shows the countdown text followed by the score, which was just
            // set to 0.
            TextFormatter.appendAndSetText(new StringBuilder().append(COUNTDOWN), score, scoreLabel);
            recordLabel.setText("");
            recordValue.setText("");
        }

        // The keypad buttons are found by name through getIdentifier for indices 1 to 11; onCreate
        // and showAnswerButtons walk the same range, so all three loops must agree on the button
        // count.
        for ( int i = 1; i < 12; i++ ) {
            String buttonId = ZJ.l(i, "btn");
            int resId = getResources().getIdentifier(buttonId, "id", getPackageName());

            Button btn = (Button) findViewById(resId);
            btn.setTypeface(mainTypeface);
            // 0x80 is Paint.SUBPIXEL_TEXT_FLAG, OR-ed in so the flags already on the button are
            // kept.
            btn.setPaintFlags(btn.getPaintFlags() | 0x80);
            // Clearing the pressed state and enabling each button puts the keypad in the same
            // state whatever the previous round left it in.
            btn.setPressed(false);
            btn.setEnabled(true);
        }

        // The started timer is stored in countdownTimer so onBackPressed can cancel it.
        GameTimer timer = new GameTimer(this, duration, 6);
        countdownTimer = timer.start();
    }

    /**
     * Builds a two-operator expression in two passes of the slot loop: slot 0 applies signo1 to n1
     * and n2, and slot 1 combines that with n3 by signo2. resultado carries the value between the
     * passes and operacion the text, and the branches reorder operands so the answer is not
     * negative and every division is exact. The finished text goes to problemText and the value to
     * showAnswerButtons.
     */
    public final void generateMixedProblem( int difficulty ) {
        int resultado = 0;
        String operacion = null;
        int n1 = 0;
        int n2 = 0;
        int n3 = 0;

        inputText.setText("");
        typedAnswer = "";
        int slot = 0;
        digitCount = 0;

        Random random = new Random();
        // parentesis 0 yields a plain expression, while 1 wraps the slot-0 operation in brackets,
        // for example "(12 + 7) - 4".
        int parentesis = random.nextInt(2);
        int signo1 = random.nextInt(4) + 1;
        int signo2;

        // When the first operator is multiplication or division, the second is limited to addition
        // or subtraction, so the slot-1 multiplication and division branches only meet signo1
        // values 1 and 2.
        signo2 = ( signo1 == 3 || signo1 == 4 )? random.nextInt(2) + 1 : random.nextInt(4) + 1;

        // Difficulty 2 uses the smaller ranges, n1 from 1 to 29 and n2, n3 from 1 to 19; any other
        // value, such as the 3 passed by prepareGameScreen, draws each from 1 to 45.
        if ( difficulty == 2 ) {
            n1 = random.nextInt(29) + 1;
            n2 = random.nextInt(19) + 1;
            n3 = random.nextInt(19) + 1;
        } else {
            n1 = random.nextInt(45) + 1;
            n2 = random.nextInt(45) + 1;
            n3 = random.nextInt(45) + 1;
        }

        // The loop runs exactly twice. In each pass only the blocks testing the current slot can
        // match, and signo1 or signo2 holds a single value, so exactly one block contributes per
        // pass and the order of the four blocks does not matter.
        while ( slot < 2 ) {
            // SUMA
            if (slot==0 && signo1 == 1) {
                if ( parentesis == 0 ) {
                    // Example: n1 = 12 and n2 = 7 give "12 + 7" with value 19, or "(12 + 7)" with
                    // the same value when parentesis is 1.
                    resultado = n1 + n2;
                    operacion = String.valueOf(n1) + " + "+String.valueOf(n2);
                } else {
                    if ( parentesis == 1 ) {
                        resultado = n1 + n2;
                        operacion = TextFormatter.formatPair(n1, new StringBuilder("("), " + ", n2, ")");
                    } else {
                        resultado = n1;
                        operacion = String.valueOf(n1) + " + ";
                    }
                }
            } else {
                // Slot-1 addition appends " + n3" to whatever slot 0 built; with "4 * 6" and n3 =
                // 9 the text is "4 * 6 + 9" and the value 33, matching normal precedence because
                // the product was already evaluated.
                if (slot==1 && signo2 == 1) {
                    if ( parentesis == 0 ) {
                        resultado = resultado +n3;
                        operacion = TextFormatter.appendNumber(n3, StringUtils.builderOf(operacion, " + "));
                    } else {
                        if ( parentesis == 1 ) {
                            resultado = resultado +n3;
                            operacion = TextFormatter.appendNumber(n3, StringUtils.builderOf(operacion, " + "));
                        } else {
                            if ( signo1 == 1) {
                                resultado = resultado + n2 + n3;
                                operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " + ", n3, ")");
                            }
                            if ( signo1 == 2) {
                                int a = n2 + n3;
                                if (resultado > a) {
                                    resultado = resultado -(a);
                                    operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " + ", n3, ")");
                                } else {
                                    resultado = a - resultado;
                                    operacion = TextFormatter.appendNumber(n1, new StringBuilder("(").append(String.valueOf(n2)).append(" + ").append(String.valueOf(n3)).append(") - "));
                                }
                            }
                            if ( signo1 == 3) {
                                operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " + ", n3, ")");
                                resultado = resultado * (n2 + n3);
                            }
                            if ( signo1 == 4) {
                                int p;

                                if ( difficulty == 2 ) {
                                    p = random.nextInt(4) + 1;
                                } else {
                                    p = random.nextInt(6) + 1;
                                }

                                int a = (n2 + n3);
                                n1 = a * p;
                                resultado = n1 / a;
                                operacion = TextFormatter.formatPair(n2, new StringBuilder().append(n1).append(" / ("), " + ", n3, ")");
                            }
                        }
                    }
                }
            }

            // RESTA
            if (slot==0 && signo1 == 2) {
                if ( parentesis == 0 ) {
                    // The larger operand goes first so the difference is not negative; equal
                    // operands take the else branch and give 0, for example "8 - 8".
                    if ( n1 > n2 ) {
                        resultado = n1 - n2;
                        operacion = n1+" - "+n2;
                    } else {
                        resultado = n2 - n1;
                        operacion = n2 + " - " + n1;
                    }
                } else {
                    if ( parentesis == 1 ) {
                        if ( n1 > n2 ) {
                            resultado = n1 - n2;
                            operacion = TextFormatter.formatPair(n1, new StringBuilder("("), " - ", n2, ")");
                        } else {
                            resultado = n2 - n1;
                            operacion = TextFormatter.formatPair(n2, new StringBuilder("("), " - ", n1, ")");
                        }
                    } else {
                        resultado = n1;
                        operacion = String.valueOf(n1) + " - ";
                    }
                }
            } else {
                if (slot==1 && signo2 == 2) {
                    if ( parentesis == 0 ) {
                        // If the running value is not larger than n3, the subtraction becomes an
                        // addition placed in front: "5 - 3" (2) with n3 = 12 becomes "12 + 5 - 3"
                        // = 14, which keeps the answer positive.
                        if ( resultado > n3 ) {
                            resultado = resultado - n3;
                            operacion = TextFormatter.appendNumber(n3, StringUtils.builderOf(operacion, " - "));
                        } else {
                            resultado = resultado + n3;
                            operacion = n3 +" + "+operacion;
                        }
                    } else {
                        if ( parentesis == 1 ) {
                            // With brackets, the small-value case flips to n3 minus the bracket:
                            // "(7 - 2)" = 5 and n3 = 9 give "9 - (7 - 2)" = 4.
                            if (resultado > n3) {
                                resultado = resultado - n3;
                                operacion = TextFormatter.appendNumber(n3, StringUtils.builderOf(operacion, " - "));
                            } else {
                                resultado = n3 - resultado;
                                operacion = n3+" - "+operacion;
                            }
                        } else {
                            if (n2 > n3) {
                                if ( signo1 == 1) {
                                    resultado = resultado + n2 - n3;
                                    operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " - ", n3, ")");
                                }
                                if ( signo1 == 2) {
                                    int a = n2 - n3;
                                    if (resultado > a) {
                                        resultado = resultado - (a);
                                        operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " - ", n3, ")");

                                    } else {
                                        resultado = a - resultado;
                                        operacion = TextFormatter.appendNumber(n1, new StringBuilder("(").append(String.valueOf(n2)).append(" - ").append(String.valueOf(n3)).append(") - "));
                                    }
                                }
                                if ( signo1 == 3) {
                                    operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " - ", n3, ")");
                                    resultado = resultado * (n2 - n3);
                                }
                                if ( signo1 == 4) {
                                    int p;

                                    if ( difficulty == 2 ) {
                                        p = random.nextInt(4) + 1;
                                    } else {
                                        p = random.nextInt(6) + 1;
                                    }

                                    int a = (n2 - n3);
                                    n1 = a * p;
                                    resultado = n1 / a;
                                    operacion = TextFormatter.formatPair(n2, new StringBuilder().append(n1).append(" / ("), " - ", n3, ")");
                                }
                            } else {
                                if ( signo1 == 1) {
                                    resultado = resultado + n3 - n2;
                                    operacion = TextFormatter.formatPair(n3, StringUtils.builderOf(operacion, "("), " - ", n2, ")");
                                }
                                if ( signo1 == 2) {
                                    int a = n3 - n2;
                                    if (resultado > a) {
                                        resultado = resultado - (a);
                                        operacion = TextFormatter.formatPair(n3, StringUtils.builderOf(operacion, "("), " - ", n2, ")");

                                    } else {
                                        resultado = a - resultado;
                                        operacion = TextFormatter.appendNumber(n1, new StringBuilder("(").append(String.valueOf(n3)).append(" - ").append(String.valueOf(n2)).append(") - "));
                                    }
                                }
                                if ( signo1 == 3) {
                                    operacion = TextFormatter.formatPair(n3, StringUtils.builderOf(operacion, "("), " - ", n2, ")");
                                    resultado = resultado * (n3 - n2);
                                }
                                if ( signo1 == 4) {
                                    int p;

                                    if (difficulty == 2) {
                                        p = random.nextInt(4) + 1;
                                    } else {
                                        p = random.nextInt(6) + 1;
                                    }

                                    int a = (n3 - n2);
                                    n1 = a * p;
                                    resultado = n1 / a;
                                    operacion = TextFormatter.formatPair(n3, new StringBuilder().append(n1).append(" / ("), " - ", n2, ")");
                                }
                            }
                        }
                    }
                }
            }

            // MULTIPLICACION
            if (slot==0 && signo1 == 3) {
                // Multiplication redraws n1 and n2 into small ranges, 1 to 9 or 1 to 12 times 1 to
                // 7, replacing the earlier draws so the product stays small; n3 keeps its earlier
                // value.
                if (difficulty == 2) {
                    n1 = random.nextInt(9) + 1;
                    n2 = random.nextInt(7) + 1;
                } else {
                    n1 = random.nextInt(12) + 1;
                    n2 = random.nextInt(7) + 1;
                }

                if ( parentesis == 0 ) {
                    resultado = n1 * n2;
                    operacion = n1+" * "+n2;

                } else {
                    if ( parentesis == 1 ) {
                        resultado = n1 * n2;
                        operacion = TextFormatter.formatPair(n1, new StringBuilder("("), " * ", n2, ")");
                    } else {
                        resultado = n1;
                        operacion = String.valueOf(n1) + " * ";
                    }
                }
            } else {
                if (slot==1 && signo2 == 3) {
                    if (difficulty == 2) {
                        // The multiplier n3 is redrawn as 1 to 4 on difficulty 2 and 1 to 9
                        // otherwise, after the +1 below.
                        n3 = random.nextInt(4);
                    } else {
                        n3 = random.nextInt(9);
                    }

                    n3 = n3 + 1;

                    if ( parentesis == 0 ) {
                        if ( signo1 == 1) {
                            // Without brackets the product binds to n2 rather than to the slot-0
                            // value, so resultado is recomputed from scratch: n1 = 5, n2 = 4, n3 =
                            // 3 give "5 + 4 * 3" = 17.
                            resultado = (n2 * n3) + n1;
                            operacion = TextFormatter.appendNumber(n3, new StringBuilder().append(String.valueOf(n1)).append(" + ").append(String.valueOf(n2)).append(" * "));

                        }
                        if ( signo1 == 2) {
                            int a = n2 * n3;
                            // When n1 is not larger than the product, the product is written
                            // first: n1 = 5 with 4 * 3 = 12 gives "4 * 3 - 5" = 7.
                            if ( n1 > a) {
                                resultado = n1 - a;
                                operacion = TextFormatter.appendNumber(n3, new StringBuilder().append(String.valueOf(n1)).append(" - ").append(String.valueOf(n2)).append(" * "));

                            } else {
                                resultado = a - n1;
                                operacion = TextFormatter.appendNumber(n1, new StringBuilder().append(String.valueOf(n2)).append(" * ").append(String.valueOf(n3)).append(" - "));

                            }
                        }
                    } else {
                        if ( parentesis == 1 ) {
                            // With brackets the whole bracket is multiplied: "(5 - 2)" with n3 = 3
                            // gives "(5 - 2) * 3" = 9.
                            resultado = resultado * n3;
                            operacion = TextFormatter.appendNumber(n3, StringUtils.builderOf(operacion, " * "));
                        } else {
                            if ( signo1 == 1) {
                                resultado = resultado + (n2 * n3);
                                operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " * ", n3, ")");
                            }
                            if ( signo1 == 2) {
                                int a = n2 * n3;
                                if ( resultado > a) {
                                    resultado = resultado - a;
                                    operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " * ", n3, ")");
                                } else {
                                    resultado = a - resultado;
                                    operacion = TextFormatter.appendNumber(n1, new StringBuilder("(").append(String.valueOf(n2)).append(" * ").append(String.valueOf(n3)).append(") - "));

                                }
                            }
                            if ( signo1 == 3) {
                                operacion = TextFormatter.formatPair(n2, StringUtils.builderOf(operacion, "("), " * ", n3, ")");
                                resultado = resultado * n2 * n3;
                            }
                            if ( signo1 == 4) {
                                int p;

                                if ( difficulty == 2 ) {
                                    p = random.nextInt(4);
                                } else {
                                    p = random.nextInt(6);
                                }
                                p = p + 1;
                                int a = n2 * n3;
                                n1 = a * p;
                                resultado = n1 / a;
                                operacion = TextFormatter.formatPair(n2, new StringBuilder().append(n1).append(" / ("), " + ", n3, ")");
                            }
                        }
                    }
                }
            }

            // DIVISION
            if (slot==0 && signo1 == 4) {
                // The divisor n2 ends up from 1 to 7 after the +1 below, and the dividend is built
                // as the product n1 * n2, so the quotient is always a whole number.
                if (difficulty == 2) {
                    n1 = random.nextInt(14) + 1;
                    n2 = random.nextInt(7);
                } else {
                    n1 = random.nextInt(17) + 1;
                    n2 = random.nextInt(7);
                }

                n2 = n2 + 1;

                int product = n1 * n2;
                if ( parentesis == 0 ) {
                    // The divisor is the smaller factor, so the quotient is the larger one: n1 =
                    // 9, n2 = 3 give "27 / 3" = 9, and n1 = 2, n2 = 5 give "10 / 2" = 5; equal
                    // factors such as 4 and 4 take the else branch, "16 / 4" = 4.
                    if ( n1 > n2 ) {
                        resultado = product / n2;
                        operacion = product + " / " + n2;
                    } else {
                        resultado = product / n1;
                        operacion = product + " / " + n1;
                    }
                } else {
                    if ( parentesis == 1 ) {
                        if ( n1 > n2 ) {
                            resultado = product / n2;
                            operacion = TextFormatter.formatPair(product, new StringBuilder("("), " / ", n2, ")");
                        } else {
                            resultado = product / n1;
                            operacion = TextFormatter.formatPair(product, new StringBuilder("("), " / ", n1, ")");
                        }
                    } else {
                        resultado = n1;
                        operacion = String.valueOf(n1) + " / ";
                    }
                }
            } else {
                if (slot==1 && signo2 == 4) {
                    if (difficulty == 2) {
                        // Division in slot 1 only follows addition or subtraction; n3 is redrawn
                        // as the divisor, 1 to 4 on difficulty 2 and 1 to 9 otherwise.
                        n3 = random.nextInt(4);
                    } else {
                        n3 = random.nextInt(9);
                    }

                    n3 = n3 + 1;

                    if ( parentesis == 0 ) {
                        // The shown dividend is n2 * n3 divided by n3, so the quotient equals n2:
                        // n1 = 6, n2 = 5, n3 = 2 give "6 + 10 / 2" = 11.
                        int product = n2 * n3;
                        if ( signo1 == 1) {
                            resultado = product / n3 + n1;
                            operacion = TextFormatter.appendNumber(n3, new StringBuilder().append(String.valueOf(n1)).append(" + ").append(String.valueOf(product)).append(" / "));

                        }
                        if ( signo1 == 2) {
                            int a = product / n3;
                            // If n1 is not larger than the quotient, the quotient is written
                            // first: n1 = 3 with 10 / 2 = 5 gives "10 / 2 - 3" = 2.
                            if ( n1 > a) {
                                resultado = n1 - a;
                                operacion = TextFormatter.appendNumber(n3, new StringBuilder().append(String.valueOf(n1)).append(" - ").append(String.valueOf(product)).append(" / "));

                            } else {
                                resultado = a - n1;
                                operacion = TextFormatter.appendNumber(n1, new StringBuilder().append(String.valueOf(product)).append(" / ").append(String.valueOf(n3)).append(" - "));

                            }
                        }
                    } else {
                        if ( parentesis == 1 ) {
                            if ( signo1 == 1) {
                                // With brackets the slot-0 text is discarded and a new expression
                                // is built with the bracket as divisor: n1 = 4, n2 = 6, n3 = 3
                                // give "30 / (4 + 6)" = 3.
                                int sum = n1 + n2;
                                int dividend = sum * n3;
                                resultado = dividend / sum;
                                operacion = dividend + " / (" + n1 + " + " + n2 + ")";
                            }
                            if ( signo1 == 2) {
                                // The difference is not reordered here and may be negative, but
                                // the dividend carries the same sign, so the quotient still equals
                                // n3: n1 = 3, n2 = 8, n3 = 2 give "-10 / (3 - 8)" = 2.
                                int difference = n1 - n2;
                                int dividend = difference * n3;
                                // Equal operands would divide by zero, so a fixed expression is used
                                if (dividend == 0) {
                                    operacion = "60 / (10 - 5)";
                                    resultado = 12;
                                } else {
                                    resultado = dividend / difference;
                                    operacion = dividend + " / (" + n1 + " - " + n2 + ")";
                                }
                            }
                        } else {
                            int product = n2 * n3;
                            if ( signo1 == 1) {
                                resultado = product / n3 + n1;
                                operacion = n1 + " + (" + product + " / " + n3 + ")";
                            }
                            if ( signo1 == 2) {
                                int a = product / n3;
                                if ( n1 > a) {
                                    operacion = n1 + " - (" + product + " / " + n3+")";
                                    resultado = n1 - a;

                                } else {
                                    operacion = TextFormatter.appendNumber(n1, new StringBuilder("(").append(String.valueOf(product)).append(" / ").append(String.valueOf(n3)).append(") - "));
                                    resultado = a - n1;

                                }
                            }
                        }
                    }
                }
            }
            slot++;
        }

        // After both passes operacion holds the whole expression and resultado its value; both
        // must come from the same branch or the keypad will check a different answer than the one
        // shown.
        problemText.setText(operacion);
        showAnswerButtons(resultado);
    }

    /**
     * Builds a one-operator problem, with the operator chosen uniformly from the four by signo.
     * Difficulty 1 uses the small ranges and any other value the large ones; generateRandomProblem
     * passes 2. Input is cleared first, as in generateMixedProblem.
     */
    public final void generateSimpleProblem( int difficulty ) {
        int resultado = 0;
        String operacion = null;

        inputText.setText("");
        typedAnswer = "";
        digitCount = 0;

        Random random = new Random();
        int signo = random.nextInt(4) + 1;
        int n1;
        int n2;

        if ( signo == 1 ) { // SUMA
            if (difficulty == 1) {
                // Easy addition draws both operands from 1 to 99 after the +1 below; otherwise n1
                // is 1 to 130 and n2 1 to 119.
                n1 = random.nextInt(99) + 1;
                n2 = random.nextInt(99);
            } else {
                n1 = random.nextInt(130) + 1;
                n2 = random.nextInt(119);
            }

            n2 = n2 + 1;
            resultado = n1 + n2;
            operacion = n1 + " + " + n2;
        } else {
            if ( signo == 2 ) { // RESTA
                if (difficulty == 1) {
                    n1 = random.nextInt(99) + 1;
                    n2 = random.nextInt(99);
                } else {
                    n1 = random.nextInt(130) + 1;
                    n2 = random.nextInt(119);
                }

                n2 = n2 + 1;

                // The larger operand is written first so the difference is not negative; equal
                // operands give 0.
                if ( n1 > n2 ) {
                    resultado = n1 - n2;
                    operacion = n1 + " - " + n2;
                } else {
                    resultado = n2 - n1;
                    operacion = n2 + " - " + n1;
                }
            } else {
                if ( signo == 3 ) { // MULTIPLICACION
                    if (difficulty == 1) {
                        n1 = random.nextInt(14) + 1;
                        n2 = random.nextInt(9);
                    } else {
                        n1 = random.nextInt(19) + 1;
                        n2 = random.nextInt(14);
                    }

                    n2 = n2 + 1;
                    resultado = n1 * n2;
                    // The factors are shown as "n2 * n1", which gives the same product; easy draws
                    // 1 to 14 times 1 to 9, otherwise 1 to 19 times 1 to 14.
                    operacion = n2 + " * " + n1;
                } else { // DIVISION
                    if (difficulty == 1) {
                        n1 = random.nextInt(19) + 1;
                        n2 = random.nextInt(9);
                    } else {
                        n1 = random.nextInt(24) + 1;
                        n2 = random.nextInt(19);
                    }

                    n2 = n2 + 1;

                    // Division is built backwards from a product, so it is always exact and the
                    // quotient is n1: n1 = 7, n2 = 4 give "28 / 4" = 7. The divisor is 1 to 9 on
                    // easy and 1 to 19 otherwise.
                    int n3 = n1 * n2;
                    resultado = n3 / n2;
                    operacion = n3 + " / " + n2;
                }
            }
        }
        problemText.setText(operacion);
        showAnswerButtons(resultado);
    }

    /**
     * Used for the medium level: a coin flip picks a one-operator problem with the large ranges or
     * a two-operator problem with the reduced ranges, both generated at difficulty 2.
     */
    public final void generateRandomProblem() {
        Random random = new Random();
        int difficulty = random.nextInt(2) + 1;

        if (difficulty == 1) {
            generateSimpleProblem(2);
        } else {
            generateMixedProblem(2);
        }
    }

    /**
     * Shows a cancelable progress dialog while a reward video is requested. It is kept in
     * loadingDialog so verAnuncioBonificado can dismiss it on failure, and a user cancel is routed
     * to a DialogCancelListener built with this activity.
     */
    public final void showLoadingDialog() {
        final String LOADING_TITLE = getString(R.string.cargando);
        final String LOADING_MSG = getString(R.string.un_instante);

        loadingDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        loadingDialog.setTitle(LOADING_TITLE);
        loadingDialog.setMessage(LOADING_MSG);
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        loadingDialog.setOnCancelListener(new DialogCancelListener(1, this));
    }

    /**
     * Creates a new MediaPlayer for each call, choosing the correct or wrong clip.
     * MediaPlayer.create returns null when the player cannot be created, hence the check, and any
     * exception is caught so a sound failure does not reach the caller.
     */
    public final void playFeedbackSound( final boolean correct ) {
        try {
            MediaPlayer sound;

            if (correct) {
                sound = MediaPlayer.create(this, R.raw.correcto);
            } else {
                sound = MediaPlayer.create(this, R.raw.wrong);
            }

            if (sound != null) {
                sound.start();
                sound.setOnCompletionListener(new MediaCompletionListener(7));
            }
        } catch (Exception e) {}
    }

    /**
     * Switches from the menu to the play views, then asks for the first problem at the current
     * level. The two keypad panels have their animations cleared before being hidden so no pending
     * animation is left running on them.
     */
    public final void prepareGameScreen() {
        startButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        adContainer2.setVisibility(View.INVISIBLE);
        scrollContainer.setVisibility(View.INVISIBLE);
        logoImage.setVisibility(View.VISIBLE);
        problemText.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.INVISIBLE);

        // Plays a FadeIn from the AndroidViewAnimations Techniques set on the menu layout right
        // after that layout is made invisible.
        AnimationComposer.compose(Techniques.FadeIn, 10L, Float.MAX_VALUE, Float.MAX_VALUE).playOn(findViewById(R.id.menu_layout));

        operationPanel.clearAnimation();
        operationPanel.setVisibility(View.INVISIBLE);
        numberPanel.clearAnimation();
        numberPanel.setVisibility(View.INVISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);
        scoreLabel.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);

        // Level 1 gives small one-operator problems, level 2 the random mix and level 3
        // two-operator problems with the large ranges; any other level generates nothing and
        // problemText keeps its old text.
        if ( difficultyLevel == 1 ) {
            generateSimpleProblem(1);
        } else {
            if ( difficultyLevel == 2 ) {
                generateRandomProblem();
            } else {
                if ( difficultyLevel == 3 ) {
                    generateMixedProblem(3);
                }
            }
        }
    }

    /**
     * The three checked* click handlers act as a radio group: each checks its own box, empties the
     * other two, and sets the level and the record key as a pair, so records for different levels
     * stay in separate slots.
     */
    public void checkedDificil( View view ) {
        easyDifficultyButton.setBackgroundResource(R.drawable.checkbox_empty);
        mediumButton.setBackgroundResource(R.drawable.checkbox_empty);
        hardButton.setBackgroundResource(R.drawable.checkbox_checked);
        difficultyLevel = 3;
        difficultyKey = "calcu_dificil";
    }

    /**
     * Selects the easy level and its record key, the same values the fields start with.
     */
    public void checkedFacil( View view ) {
        easyDifficultyButton.setBackgroundResource(R.drawable.checkbox_checked);
        mediumButton.setBackgroundResource(R.drawable.checkbox_empty);
        hardButton.setBackgroundResource(R.drawable.checkbox_empty);
        difficultyLevel = 1;
        difficultyKey = "calcu_facil";
    }

    /**
     * Selects the medium level and its record key.
     */
    public void checkedMedio( View view ) {
        easyDifficultyButton.setBackgroundResource(R.drawable.checkbox_empty);
        mediumButton.setBackgroundResource(R.drawable.checkbox_checked);
        hardButton.setBackgroundResource(R.drawable.checkbox_empty);
        difficultyLevel = 2;
        difficultyKey = "calcu_medio";
    }

    /**
     * Click handler for declining the reward video: fades the menu layout out over 700 ms, with a
     * CalcuFadeListener for this activity receiving the animation callbacks.
     */
    public void noVerAnuncioBonificado( View view ) {
        AnimationComposer.compose(Techniques.FadeOut, 700L, Float.MAX_VALUE, Float.MAX_VALUE).withListener(new CalcuFadeListener(this)).playOn(findViewById(R.id.menu_layout));
    }

    @Override
    public final void onBackPressed() {
        // The countdown is cancelled right after the default back handling so it does not keep
        // running once the screen closes.
        super.onBackPressed();

        if ( countdownTimer != null ) {
            countdownTimer.cancel();
        }

        // In test mode, when ads are shown, a CalcuRunnable of variant 0 is posted after 50 ms.
        // Otherwise the shared counter decides: counts 0 and 1 are simply incremented, and from 2
        // on the variant-1 runnable is posted and the count is left unchanged here.
        if ( testMode != null ) {
            if ( !AppFlags.adsRemoved ) {
                new Handler().postDelayed(new CalcuRunnable(this, 0), 50L);
            }
        } else {
            if ( !AppFlags.adsRemoved ) {
                int count = AdCounter.count;
                if (count >= 2) {
                    new Handler().postDelayed(new CalcuRunnable(this, 1), 50L);
                } else {
                    count += 1;
                    AdCounter.count = count;
                }
            }
        }

        // Closes the screen with the reverse slide animations.
        finish();
        overridePendingTransition(R.anim.push_out_back, R.anim.push_in_back);
    }

    /**
     * Reads the sound and vibration settings, inflates the layout and loads animations and fonts,
     * binds and styles the views, sizes them from the screen metrics, then sets up test mode and
     * interstitial preloading. setContentView has to run before any findViewById call here, or
     * every lookup returns null.
     */
    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        vibrationEnabled = preferences.getBoolean("Vibracion", true);
        soundEnabled = preferences.getBoolean("Sonido", true);
        setContentView(R.layout.math_calcu);
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_scale);
        fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_in_back);
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_click);
        popAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in);
        DisplayMetrics metrics;

        mainTypeface = Typeface.createFromAsset(getAssets(), "fonts/CLARENDO.TTF");
        crayonTypeface = Typeface.createFromAsset(getAssets(), "fonts/Crayon_Crumble.ttf");
        startButton = (Button) findViewById(R.id.button_start);
        startButton.setTypeface(mainTypeface);
        startButton.setPaintFlags(startButton.getPaintFlags() | 128);
        // The shadow offset is 7% of the button text size in pixels; a 40 px text size gives (int)
        // 2.8 = 2.
        int dp_shadow = (int) (startButton.getTextSize() * 0.07);
        startButton.setShadowLayer(dp_shadow, dp_shadow, dp_shadow, Color.BLACK);
        restartButton = (Button) findViewById(R.id.button_restart);
        restartButton.setTypeface(mainTypeface);
        restartButton.setPaintFlags(restartButton.getPaintFlags() | 128);
        int dp_shadow2 = (int) (restartButton.getTextSize() * 0.07);
        restartButton.setShadowLayer(dp_shadow2, dp_shadow2, dp_shadow2, Color.BLACK);
        extraTimeText = (TextView) findViewById(R.id.level_label);
        extraTimeText.setTypeface(mainTypeface);
        extraTimeText.setPaintFlags(extraTimeText.getPaintFlags() | 128);
        // The level label reuses the restart button's shadow size.
        extraTimeText.setShadowLayer(dp_shadow2, dp_shadow2, dp_shadow2, Color.BLACK);
        timeLabel = (TextView) findViewById(R.id.time_label);
        timeLabel.setTypeface(mainTypeface);
        startLayout = (LinearLayout) findViewById(R.id.start_layout);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        easyDifficultyButton = (Button) findViewById(R.id.checkbox_facil);
        mediumButton = (Button) findViewById(R.id.checkbox_medio);
        hardButton = (Button) findViewById(R.id.checkbox_dificil);
        timerText = (TextView) findViewById(R.id.question_text);
        inputText = (TextView) findViewById(R.id.input_text);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        inputText.setTypeface(mainTypeface);
        inputText.setPaintFlags(inputText.getPaintFlags() | 128);
        // Computed from the text size set in the layout XML, before the later setTextSize calls,
        // so later size changes do not affect the shadows.
        shadowRadius = (int) (timerText.getTextSize() * 0.05);
        inputText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
        timerText.setTypeface(mainTypeface);
        timerText.setPaintFlags(timerText.getPaintFlags() | 128);
        timerText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
        pointsPopup = (TextView) findViewById(R.id.header_text);
        problemText = (TextView) findViewById(R.id.problem_text);
        problemText.setTypeface(mainTypeface);
        problemText.setPaintFlags(problemText.getPaintFlags() | 128);
        problemText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
        scoreLabel = (TextView) findViewById(R.id.progress_label);
        scoreLabel.setTypeface(mainTypeface);
        scoreLabel.setPaintFlags(scoreLabel.getPaintFlags() | 128);
        scoreLabel.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
        screenHeight = ScreenUtils.getScreenHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointsPopup.getLayoutParams();
        // The points popup sits one ninth of the screen height from the top, for example 1920 / 9
        // = 213 px.
        layoutParams.setMargins(0, (int) (screenHeight / 9), 0, 0);
        pointsPopup.setLayoutParams(layoutParams);
        hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setTypeface(mainTypeface);
        hintText.setPaintFlags(hintText.getPaintFlags() | 128);
        hintText.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, Color.BLACK);
        adContainer2 = (RelativeLayout) findViewById(R.id.adContainer2);
        scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        TextView instructionsText = (TextView) findViewById(R.id.instructions_text);
        instructionsText.setTypeface(mainTypeface);
        TextView easyLabel = (TextView) findViewById(R.id.easy_label);
        easyLabel.setTypeface(mainTypeface);
        easyLabel.setPaintFlags(easyLabel.getPaintFlags() | 128);
        recordLabel = (TextView) findViewById(R.id.respuesta);
        recordLabel.setTypeface(mainTypeface);
        recordLabel.setPaintFlags(recordLabel.getPaintFlags() | 128);
        recordValue = (TextView) findViewById(R.id.title);
        recordValue.setTypeface(mainTypeface);
        recordValue.setPaintFlags(recordValue.getPaintFlags() | 128);
        backButton = (Button) findViewById(R.id.button_atras);
        numberPanel = (RelativeLayout) findViewById(R.id.numerador);
        timeUpLabel = (TextView) findViewById(R.id.score_label);
        timeUpLabel.setTypeface(mainTypeface);
        operationPanel = (RelativeLayout) findViewById(R.id.operador);
        scoreCaption = (TextView) findViewById(R.id.Slot1Text);
        scoreCaption.setTypeface(crayonTypeface);
        correctCaption = (TextView) findViewById(R.id.Slot2Text);
        correctCaption.setTypeface(crayonTypeface);
        wrongCaption = (TextView) findViewById(R.id.Slot3Text);
        wrongCaption.setTypeface(crayonTypeface);
        wrongPercentCaption = (TextView) findViewById(R.id.Slot4Text);
        wrongPercentCaption.setTypeface(crayonTypeface);
        finalScoreText = (TextView) findViewById(R.id.Slot5Text);
        finalScoreText.setTypeface(crayonTypeface);
        wrongCountText = (TextView) findViewById(R.id.next_text);
        wrongCountText.setTypeface(crayonTypeface);
        correctCountText = (TextView) findViewById(R.id.easy_text);
        correctCountText.setTypeface(crayonTypeface);
        wrongPercentText = (TextView) findViewById(R.id.Slot8Text);
        wrongPercentText.setTypeface(crayonTypeface);
        int screenWidth1 = ScreenUtils.getScreenWidth(this);
        double screenDiagonal = ScreenUtils.getScreenInches(this);
        View difficultyLayout = (RelativeLayout) findViewById(R.id.difficulty_layout);
        // The difficulty row is a thirteenth of the screen height, and the checkboxes are squares
        // a fourteenth of the width wide: 1080 / 14 = 77 px after integer division.
        difficultyLayout.getLayoutParams().height = (int) (screenHeight / 13);
        easyDifficultyButton.getLayoutParams().width = (int) (screenWidth1 / 14);
        easyDifficultyButton.getLayoutParams().height = (int) (screenWidth1 / 14);
        mediumButton.getLayoutParams().width = (int) (screenWidth1 / 14);
        mediumButton.getLayoutParams().height = (int) (screenWidth1 / 14);
        hardButton.getLayoutParams().width = (int) (screenWidth1 / 14);
        hardButton.getLayoutParams().height = (int) (screenWidth1 / 14);
        TextView difficultyLabel1 = (TextView) findViewById(R.id.difficulty_label_1);
        TextView difficultyLabel2 = (TextView) findViewById(R.id.difficulty_label_2);
        TextView difficultyLabel3 = (TextView) findViewById(R.id.difficulty_label_3);
        // Compact sizing for screens under 800 px tall. The integer division happens before the
        // double multiply, so a 720 px width gives 72 * 8.2 = 590 px for the problem text.
        if (screenHeight < 800) {
            problemText.getLayoutParams().width = (int) (((double) (screenWidth1 / 10)) * 8.2d);
            problemText.getLayoutParams().height = (int) (screenHeight / 5);
            logoImage.getLayoutParams().width = (int) (((double) (screenWidth1 / 10)) * 7.8d);
            // Here too the width is divided as an int first: 720 / 100 = 7, times 4.5 gives a 31
            // px logo height.
            logoImage.getLayoutParams().height = (int) (((screenWidth1 / 100) * 4.5f));
            inputText.getLayoutParams().width = (int) (((double) (screenWidth1 / 10)) * 7.8d);
            inputText.getLayoutParams().height = (int) (screenWidth1 / 10);
            startButton.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            startButton.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
            restartButton.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            restartButton.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
            startLayout.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            startLayout.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
            difficultyLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            difficultyLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            difficultyLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            RelativeLayout.LayoutParams margins = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
            // Converts 5 dp to pixels with rounding: density 2.0 gives (int) 10.5 = 10 px. The
            // start button gets that bottom margin and the ad container the same amount negative.
            int px = (int) ((getResources().getDisplayMetrics().density * 5.0f) + 0.5f);
            margins.setMargins(0, 0, 0, px);
            startButton.setLayoutParams(margins);
            RelativeLayout.LayoutParams margins2 = (RelativeLayout.LayoutParams) adContainer2.getLayoutParams();
            margins2.setMargins(0, 0, 0, -px);
            adContainer2.setLayoutParams(margins2);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        } else {
            // Taller screens give the problem text nine tenths of the width and a quarter of the
            // height.
            problemText.getLayoutParams().width = ((screenWidth1 / 10) * 9);
            problemText.getLayoutParams().height = (int) (screenHeight / 4);
            logoImage.getLayoutParams().width = (int) (((double) (screenWidth1 / 10)) * 8.5d);
            logoImage.getLayoutParams().height = ((screenWidth1 / 100) * 5);
            inputText.getLayoutParams().width = (int) (((double) (screenWidth1 / 10)) * 8.5d);
            inputText.getLayoutParams().height = (int) (screenWidth1 / 10);
            startButton.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            startButton.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
            restartButton.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            restartButton.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
            startLayout.getLayoutParams().width = (int) (((double) (screenWidth1 / 4)) * 2.4d);
            startLayout.getLayoutParams().height = (int) (screenWidth1 / 5.8d);
        }
        View bottomPanel = (RelativeLayout) findViewById(R.id.bottom_panel);
        // Both panels get six sevenths of the width and two fifths of the height: 1080 px width
        // gives 154 * 6 = 924, and 1920 px height gives 384 * 2 = 768.
        bottomPanel.getLayoutParams().width = (int) (((double) (screenWidth1 / 7)) * 6.0d);
        bottomPanel.getLayoutParams().height = (int) ((screenHeight / 5) * 2);
        operationPanel.getLayoutParams().width = (int) (((double) (screenWidth1 / 7)) * 6.0d);
        operationPanel.getLayoutParams().height = (int) ((screenHeight / 5) * 2);
        if ( !AppFlags.adsRemoved ) {
            // The scroll container is only resized when ads are shown: 1920 / 6 = 320, times 3.3
            // gives 1056 px.
            scrollContainer.getLayoutParams().height = (int) (((double) (screenHeight / 6)) * 3.3d);
        }
        ImageView numberPanelImage = (ImageView) findViewById(R.id.numberPanelImage);
        numberPanelImage.getLayoutParams().height = (int) (screenWidth1 / 8);
        numberPanelImage.getLayoutParams().width = (int) (screenWidth1 / 3);
        metrics = getResources().getDisplayMetrics();

        // Sizes and styles every keypad button. On screens 800 px or taller with a 1080 px width,
        // column = 108, width = (int) 918.0 / 4 = 229 and height = 216; all other screens use a
        // square of (screen width / 10 * 7.8) / 4.
        for (int i = 1; i < 12; i++) {
            String buttonId = ZJ.l(i, "btn");
            int resId = getResources().getIdentifier(buttonId, "id", getPackageName());
            Button btn = (Button) findViewById(resId);
            float f2 = shadowRadius;
            btn.setShadowLayer(f2, f2, f2, Color.BLACK);
            if (screenHeight >= 800) {
                int column = screenWidth1 / 10;
                btn.getLayoutParams().width = (int) (((double) column) * 8.5d) / 4;
                // Buttons 10 and 11 are one and a half times taller than the rest, for example 216
                // * 3 / 2 = 324 px.
                if (i == 10 || i == 11) {
                    btn.getLayoutParams().height = column * 8 / 4 * 3 / 2;
                } else {
                    btn.getLayoutParams().height = column * 8 / 4;
                }
            } else {
                int buttonSize = (int) (((double) (screenWidth1 / 10)) * 7.8d) / 4;
                btn.getLayoutParams().width = buttonSize;
                if (i == 10 || i == 11) {
                    btn.getLayoutParams().height = buttonSize * 3 / 2;
                } else {
                    btn.getLayoutParams().height = buttonSize;
                }
            }
            // Text size tiers: screens over 6.5 inches get the largest size; otherwise the first
            // matching density test gives the small size, then under 4 and under 4.5 inches get
            // their own sizes. Screens that match none keep the size from the layout. Button 10
            // always gets a smaller size than the others in its tier.
            if (screenDiagonal > 6.5d) {
                if (i == 10) {
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
                } else {
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 37.0f);
                }
            } else {
                if ((screenHeight < 500 && metrics.densityDpi > 160)
                        || (screenHeight < 1000 && metrics.densityDpi >= 320)
                        || (screenWidth1 < 1000 && metrics.densityDpi > 400)) {
                    if (i == 10) {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    } else {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                    }
                } else if (screenDiagonal < 4.0d) {
                    if (i == 10) {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    } else {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
                    }
                } else if (screenDiagonal < 4.5d) {
                    if (i == 10) {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                    } else {
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.0f);
                    }
                }
            }
        }
        // The other labels follow the same tiers. Large screens also shrink the difficulty
        // checkboxes to a seventeenth of the width, overriding the fourteenth set earlier.
        if (screenDiagonal > 6.5d) {
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            problemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 45.0f);
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 34.0f);
            restartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
            extraTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0f);
            timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f);
            difficultyLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
            difficultyLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
            difficultyLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
            easyDifficultyButton.getLayoutParams().width = (int) (screenWidth1 / 17);
            easyDifficultyButton.getLayoutParams().height = (int) (screenWidth1 / 17);
            mediumButton.getLayoutParams().width = (int) (screenWidth1 / 17);
            mediumButton.getLayoutParams().height = (int) (screenWidth1 / 17);
            hardButton.getLayoutParams().width = (int) (screenWidth1 / 17);
            hardButton.getLayoutParams().height = (int) (screenWidth1 / 17);
            scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            wrongPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42.0f);
            instructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
            easyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.0f);
            recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f);
            timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        } else {
            // Only the dense screens listed here get the small label sizes; every other screen
            // under 6.5 inches keeps its layout sizes.
            if ((screenHeight < 1000 && metrics.densityDpi >= 320)
                    || (screenWidth1 < 1000 && metrics.densityDpi > 400)) {
                timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                scoreLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                problemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
                inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                restartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                extraTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                pointsPopup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
                difficultyLabel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                difficultyLabel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                difficultyLabel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
                scoreCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                correctCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                wrongCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                wrongPercentCaption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                finalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                wrongCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                correctCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                wrongPercentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                instructionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                easyLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                recordLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                recordValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                timeUpLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            }
        }
        // Read after both branches set the start button height, so the back button is 99% of it
        // whichever branch ran; its width is a sixth of the screen.
        int buttonHeight = startButton.getLayoutParams().height;

        backButton.getLayoutParams().width = screenWidth1 / 6;
        backButton.getLayoutParams().height = (int) (((double) buttonHeight) * 0.99d);

        Bundle bundle = getIntent().getExtras();
        // testMode keeps the extra's value even when it is not "test"; only "test" hides the menu
        // views and shows the countdown text with testCountdown and the pop animation. A
        // TaskRunnable holding the countdown view is posted after 1.8 s.
        if ( bundle != null && (testMode = bundle.getString("TEST")).equals("test") ) {
            startButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.INVISIBLE);
            adContainer2.setVisibility(View.INVISIBLE);
            problemText.setVisibility(View.INVISIBLE);
            scrollContainer.setVisibility(View.INVISIBLE);
            TextView countdownText = (TextView) findViewById(R.id.countdown_text);
            countdownText.setTypeface(mainTypeface);
            countdownText.setPaintFlags(countdownText.getPaintFlags() | 128);
            countdownText.setText(String.valueOf(testCountdown));
            countdownText.startAnimation(popAnimation);
            new Handler().postDelayed(new TaskRunnable(this, countdownText, 27, false), 1800L);
        }

        // Preloads an interstitial under the same condition that makes onBackPressed post the
        // variant-1 runnable: ads shown, counter at 2 or more, not in test mode.
        if (!AppFlags.adsRemoved && AdCounter.count >= 2 && testMode == null) {
            loadInterstitial();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared again in onResume.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // On each resume with ads shown, the manager is created once and reused later by
        // verAnuncioBonificado, and the banner is loaded again; any exception is discarded so
        // resume carries on.
        if ( !AppFlags.adsRemoved ) {
            try {
                if (interstitialManager == null) {
                    interstitialManager = new AdManager(this);
                }
                loadBannerAd();
            } catch (Exception e) {}
        }
    }

    /**
     * Start button handler. The screen is prepared before the countdown starts, so the first
     * problem is already visible when the timer runs; 60000 ms is not the 15000 ms continuation
     * value, so the round is fully reset.
     */
    public void startGame( View view ) {
        if ( readyToStart && !AppFlags.adsRemoved && AdCounter.count >= 2 && testMode == null ) {
            loadInterstitial();
        }

        prepareGameScreen();
        startCountdown(60000);
    }

    /**
     * Reward button handler. The connection check tries getNetworkInfo(1), TYPE_WIFI, then
     * getNetworkInfo(0), TYPE_MOBILE, then the active network, and any connected one counts as
     * internet.
     */
    public void verAnuncioBonificado( View view ) {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(1);
        boolean hasInternet = false;

        if ( wifiInfo != null && wifiInfo.isConnected() ) {
            hasInternet = true;
        } else {
            NetworkInfo mobileInfo = connManager.getNetworkInfo(0);
            if ( mobileInfo != null && mobileInfo.isConnected() ) {
                hasInternet = true;
            } else {
                NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
                if ( activeInfo != null && activeInfo.isConnected() ) {
                    hasInternet = true;
                }
            }
        }

        // Without a connection only a short toast is shown and no flag or dialog changes.
        if ( !hasInternet ) {
            Toast.makeText(this, getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        } else {
            // Cleared before the request so the outcome of an earlier attempt does not carry into
            // this one.
            loadingCancelled = false;
            rewardEarned = false;

            try {
                showLoadingDialog();
                if ( interstitialManager == null ) {
                    interstitialManager = new AdManager(this);
                }
                // The manager is created lazily here as in onResume, and the request receives a
                // TaggedHolder tagged 23 that wraps this activity.
                interstitialManager.c(new TaggedHolder(23, this));
            } catch (Exception e) {
                // Any exception during the request closes the loading dialog and shows a long
                // toast.
                if ( loadingDialog != null ) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), getString(R.string.incidencia), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Gives every keypad button a listener holding the expected answer and its digit count. The
     * count is floor(log10(answer)) + 1: 45 gives (int) 2.65 = 2 and 100 gives 3.
     */
    public final void showAnswerButtons( int answer ) {
        int digits;
        double log;

        // log10(0) is negative infinity, so zero is given one digit directly.
        if ( answer == 0 ) {
            digits = 1;
        } else {
            log = Math.log10(answer);
            digits = (int) (log + 1.0);
        }

        inputText.setVisibility(View.VISIBLE);

        // setOnClickListener replaces the listener of the previous problem, so only the current
        // answer and digit count are checked.
        for ( int col = 1; col < 12; col++ ) {
            String buttonId = ZJ.l(col, "btn");
            int resId = getResources().getIdentifier(buttonId, "id", getPackageName());

            Button btn = (Button) findViewById(resId);
            btn.setVisibility(View.VISIBLE);
            btn.setClickable(true);
            btn.setOnClickListener(new CalcuKeypadListener(this, btn, digits, answer));
        }
    }

    /**
     * Compares the round's score with the record stored under difficultyKey, stores it if it is
     * higher, and shows either a new-record message in the highlight colour or a try-again message
     * in white. The stored record keeps the score as text in record.name.
     */
    public final void updateRecordDisplay() {
        ProductInfo record = ScoreStore.getRecord(this, difficultyKey);
        int best;

        if ( record == null ) {
            // With no record and a zero score nothing is stored, and the try-again message shows
            // 0.
            if ( score == 0 ) {
                recordLabel.setText(getString(R.string.intentalo_otra_vez));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // The first non-zero score for a level is inserted as its record.
                ScoreStore.insertRecord(this, difficultyKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.nuevo_record));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            }
        } else {
            // The comparison is strict, so a tie is not a new record: a stored "12" with a score
            // of 12 shows the try-again message and 12.
            best = Integer.valueOf(record.name);
            if ( best < score ) {
                ScoreStore.updateRecord(this, difficultyKey, String.valueOf(score), scoreSubmitted);
                recordLabel.setText(getString(R.string.nuevo_record));
                recordLabel.setTextColor(Color.parseColor("#DBA901"));
                recordValue.setText(String.valueOf(score));
                recordValue.setTextColor(Color.parseColor("#DBA901"));
            } else {
                recordLabel.setText(getString(R.string.intentalo_otra_vez));
                recordLabel.setTextColor(Color.parseColor("#FFFFFF"));
                // Shows the stored record text unchanged, not the current score.
                recordValue.setText(record.name);
                recordValue.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // scoreSubmitted is cleared after each result so it does not carry into the next round.
        scoreSubmitted = false;
    }
}
