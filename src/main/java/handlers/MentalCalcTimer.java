/*
 * CountDownTimer for MathCalculoMentalActivity with two behaviours picked by mode. Mode 0 is the
 * round clock: each tick writes the remaining minutes and seconds to timeLabel and stores the time
 * in timeLeft. When it finishes, it ends the round, hides the game labels, shows the hint panel
 * and posts CalculoMentalRunnable mode 0 one second later. Any other mode does nothing on tick. On
 * finish it shows the next operation of a running chain, updating the activity's answer and
 * lastOperation, or lets the player answer once the chain is complete.
 */
package handlers;

import android.view.View;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;

import text.TextFormatter;
import strings.StringUtils;
import screen.ScreenUtils;

import renvitra.brain.games.Matematicas.MathCalculoMentalActivity;
import renvitra.brain.games.R;

import java.util.Random;

public final class MentalCalcTimer extends CountDownTimer {

    /** Modo del temporizador; determina qué hacen {@link #onTick} y {@link #onFinish}. */
    public final int mode;

    public final MathCalculoMentalActivity activity;

    public MentalCalcTimer(MathCalculoMentalActivity activity, long millisInFuture, int mode) {
        // A 1 ms interval asks for ticks as often as the platform delivers them, and mode 0
        // refreshes the label on each one.
        super(millisInFuture, 1L);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                // Integer division truncates: 75 500 ms gives 75 s, so minutes is 1 and seconds is
                // 15. Under 10 seconds ":0" is passed instead of ":" before the one-digit seconds.
                final long totalSeconds = millisUntilFinished / 1000L;
                final int minutes = (int) (totalSeconds / 60L);
                final long seconds = totalSeconds - minutes * 60;
                final MathCalculoMentalActivity calculo = this.activity;
                if (seconds < 10L) {
                    calculo.timeLabel.setText(AnimationComposer.wrapValue(minutes, "0", ":0").append(String.valueOf(seconds)).toString());
                } else {
                    calculo.timeLabel.setText(AnimationComposer.wrapValue(minutes, "0", ":").append(String.valueOf(seconds)).toString());
                }
                // timeLeft keeps the remaining milliseconds as of the latest tick.
                calculo.timeLeft = millisUntilFinished;
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                final MathCalculoMentalActivity calculo = this.activity;
                // Both the question timer and the pause timer, which may be null, are cancelled so
                // nothing keeps counting after time runs out.
                calculo.questionTimer.cancel();
                final CountDownTimer pauseTimer = calculo.pauseTimer;
                if (pauseTimer != null) {
                    pauseTimer.cancel();
                }
                if (calculo.soundEnabled) {
                    calculo.playFeedbackSound(false);
                }
                // The sound plays even while paused, but vibration is skipped when paused, even if
                // it is enabled.
                if (!calculo.paused && calculo.vibrationEnabled) {
                    ScreenUtils.vibrate(calculo.getApplicationContext(), 300);
                }
                calculo.resultPanel.setVisibility(View.INVISIBLE);
                calculo.scoreLabel.setVisibility(View.INVISIBLE);
                calculo.timeLabel.setVisibility(View.INVISIBLE);
                calculo.levelLabel.setVisibility(View.INVISIBLE);
                calculo.hintPanel.setVisibility(View.VISIBLE);
                calculo.timeUpLabel.startAnimation(calculo.slideInAnimation);
                // The cast needs the main button's parent to be a RelativeLayout. The button loses
                // its ABOVE rule and gets a 20 dp top margin.
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) calculo.mainButton.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ABOVE);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.hintPanel); // Anclar el botón debajo del panel de pistas.
                layoutParams.setMargins(0, ScreenUtils.dpToPx(calculo, 20), 0, 0);
                // After the new params are applied, CalculoMentalRunnable mode 0 is posted with a
                // 1 s delay, which slides the hint panel out.
                TextFormatter
                        .applyLayoutParams(calculo.mainButton, layoutParams)
                        .postDelayed(new CalculoMentalRunnable(calculo, 0), 1000L);
                return;
            default:
                final MathCalculoMentalActivity calculo2 = this.activity;
                // The other mode paces the sequence: each finish shows one more operation until
                // operationsShown reaches operationCount.
                calculo2.pauseTimer.cancel();
                String sign = "";
                if (calculo2.operationCount != calculo2.operationsShown) {
                    calculo2.answerLabel.setText("");
                    final Random random = new Random();
                    int operand;
                    // The first operation is a plain number from 1 to 10, negative half the time.
                    // It seeds answer and is shown with an empty sign; e.g. -7 makes lastOperation
                    // from "- " and 7, while the label shows "-7".
                    if (calculo2.operationsShown == 0) {
                        operand = random.nextInt(10) + 1;
                        if (random.nextBoolean()) {
                            operand = -operand;
                            calculo2.lastOperation = TextFormatter.appendNumber(operand, new StringBuilder("- "));
                        } else {
                            calculo2.lastOperation = String.valueOf(operand);
                        }
                        calculo2.answer = operand;
                    } else {
                        operand = 0;
                        int accepted = 0;
                        // Se elige una operación según el valor acumulado, evitando repetir la anterior.
                        pickOperation:
                        do {
                            final int current = calculo2.answer;
                            int divisor = 3;
                            int operation;
                            // The choice depends on the running total. Above 100 only minus (1) or
                            // divide (2) can be picked. From -100 to 100 plus (0), minus and
                            // divide are allowed, and multiply (3) is added within ±40. Below -100
                            // only plus or divide can be picked. E.g. a total of 120 gets
                            // subtraction or division.
                            if (current > 100) {
                                operation = random.nextBoolean() ? 1 : 2;
                            } else if (current >= -100) {
                                if (current <= 40 && current >= -40) {
                                    operation = random.nextInt(4);
                                } else {
                                    operation = random.nextInt(3);
                                }
                            } else {
                                operation = random.nextBoolean() ? 0 : 2;
                            }
                            if (operation == 0) {
                                operand = random.nextInt(20) + 1;
                                sign = "+ ";
                                // A step that would repeat the previous one, with the same sign
                                // and operand, is rejected and another operation is chosen; e.g.
                                // after "+ 5", drawing 5 again loops.
                                if (calculo2.lastOperation.equals("+ " + String.valueOf(operand))) {
                                    accepted = 0;
                                    continue;
                                }
                                calculo2.answer += operand;
                                calculo2.lastOperation = TextFormatter.appendNumber(operand, new StringBuilder("+ "));
                            } else if (operation == 1) {
                                operand = random.nextInt(20) + 1;
                                sign = "- ";
                                if (calculo2.lastOperation.equals("- " + String.valueOf(operand))) {
                                    accepted = 0;
                                    continue;
                                }
                                calculo2.answer -= operand;
                                calculo2.lastOperation = TextFormatter.appendNumber(operand, new StringBuilder("- "));
                            } else if (operation == 2) {
                                // Odd totals other than 3 are first tested for an odd factor from
                                // 3 up to their square root. If there is none, another operation
                                // is chosen; e.g. 13 gives a limit of 4, 13 % 3 is not 0, and
                                // divisor 5 reaches 4. An odd negative total gets NaN from
                                // Math.sqrt, hence a limit of 1, so it is never divided.
                                final int dividend = calculo2.answer;
                                sign = "/ ";
                                if (dividend != 2 && dividend != 3) {
                                    if (dividend % 2 != 0) {
                                        // Un impar sin divisor impar hasta su raíz no admite división exacta.
                                        final int limit = (int) Math.sqrt(dividend) + 1;
                                        while (true) {
                                            if (divisor >= limit) {
                                                continue pickOperation;
                                            }
                                            if (dividend % divisor == 0) {
                                                break;
                                            }
                                            divisor += 2;
                                        }
                                    }
                                    // Up to 10 random divisors from 1 to 8 are tried, and one that
                                    // repeats the previous "/ n" is skipped; e.g. with a total of
                                    // 12, drawing 5 fails and drawing 4 leaves 3. If nothing
                                    // divides after 10 tries, the outer loop picks again.
                                    int tries = 0;
                                    int divided = 0;
                                    do {
                                        operand = random.nextInt(8) + 1;
                                        if (calculo2.answer % operand == 0) {
                                            if (calculo2.lastOperation.equals("/ " + String.valueOf(operand))) {
                                                accepted = 0;
                                            } else {
                                                calculo2.answer /= operand;
                                                calculo2.lastOperation = TextFormatter.appendNumber(operand, new StringBuilder("/ "));
                                                accepted = 1;
                                            }
                                            divided = accepted;
                                        }
                                        tries++;
                                    } while (divided == 0 && tries != 10);
                                }
                                // Division sets accepted itself, so this skips the shared accepted
                                // = 1 below.
                                continue;
                            } else {
                                // Multiplication is only reached within ±40 and uses a factor from
                                // 1 to 5, so the result stays within ±200.
                                operand = random.nextInt(5) + 1;
                                sign = "x ";
                                if (calculo2.lastOperation.equals("x " + String.valueOf(operand))) {
                                    accepted = 0;
                                    continue;
                                }
                                calculo2.answer *= operand;
                                calculo2.lastOperation = TextFormatter.appendNumber(operand, new StringBuilder("x "));
                            }
                            accepted = 1;
                        } while (accepted == 0);
                    }
                    // The label shows the sign and operand of the accepted step, e.g. "+ 12"; for
                    // a division the operand is the divisor. startPhase(false) then runs for the
                    // next step.
                    calculo2.operationsShown++;
                    calculo2.answerLabel.setText(StringUtils.builderOf(sign).append(String.valueOf(operand)).toString());
                    calculo2.startPhase(false);
                } else {
                    // Once every operation has been shown, the number buttons are restyled with
                    // true and the operation label is cleared; answer now holds the chain's final
                    // total.
                    calculo2.styleNumberButtons(true);
                    calculo2.answerLabel.setText("");
                }
                return;
        }
    }

    private void handleTick(long millis) {
    }
}
