/*
 * Each instance is bound to one keypad button and to one problem, with the expected result and
 * digit count fixed at construction. onClick changes MathCalcu's shared typedAnswer, digitCount,
 * score and right and wrong counters. When validation fires, it scores the answer by difficulty,
 * updates the points popup and score label, and then asks MathCalcu for the next problem.
 */
package handlers;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import text.TextFormatter;
import screen.ScreenUtils;

import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.R;

/**
 * {@link View.OnClickListener} de los botones del teclado numérico de
 * {@link MathCalcu}. Cada pulsación añade el texto del botón a la respuesta y
 * "Clear" la borra; al teclear {@code maxDigits} dígitos la respuesta se
 * valida automáticamente contra {@code expectedResult}.
 */
public final class CalcuKeypadListener implements View.OnClickListener {

    /** Valor correcto del problema actual, fijo para todos los dígitos del mismo problema. */
    public final int expectedResult;

    /** Cantidad de dígitos que requiere el problema actual; al alcanzarla se valida automáticamente. */
    public final int maxDigits;

    public CalcuKeypadListener(MathCalcu calcu, Button button, int maxDigits, int expectedResult) {
        this.calcu = calcu;
        this.button = button;
        this.maxDigits = maxDigits;
        this.expectedResult = expectedResult;
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart only by their label, so the clear key must read exactly "Clear".
        if (button.getText().toString().equals("Clear")) {
            calcu.inputText.setText("");
            calcu.typedAnswer = "";
            // Resetting digitCount restarts the count, so validation waits for a full new
            // answer.
            calcu.digitCount = 0;
            return;
        }
        // The field shows the answer typed before this press plus this button's text, and
        // typedAnswer then becomes the same string; e.g. typedAnswer "1" and button "2" give "12".
        calcu.inputText.setText(calcu.typedAnswer + button.getText().toString());
        final MathCalcu calcu = this.calcu;
        calcu.typedAnswer = calcu.typedAnswer + button.getText().toString();
        // Validation fires only when the count equals maxDigits exactly; e.g. with maxDigits 2,
        // pressing 4 then 2 checks 42 on the second press.
        if (++calcu.digitCount == maxDigits) {
            // The answer is parsed from the field text; text that is not an integer makes
            // Integer.valueOf throw NumberFormatException.
            final int answer = Integer.valueOf(calcu.inputText.getText().toString());

            int score_change = 0;
            if (expectedResult == answer) {
                calcu.correctCount++;

                if (calcu.soundEnabled) {
                    calcu.playFeedbackSound(true);
                }

                // A right answer earns 150, 250 or 350 points at difficulty 1, 2 or 3; any other
                // level adds nothing and the popup shows 0.
                if (calcu.difficultyLevel == 1) {
                    score_change = 150;
                    calcu.score += score_change;

                } else if (calcu.difficultyLevel == 2) {
                    score_change = 250;
                    calcu.score += score_change;

                } else if (calcu.difficultyLevel == 3) {
                    score_change = 350;
                    calcu.score += score_change;
                }

                // A green popup shows the points gained, e.g. "250" at level 2, and the label
                // becomes the score1 string followed by the new score.
                calcu.pointsPopup.setTextColor(Color.GREEN);
                calcu.pointsPopup.setText(String.valueOf(score_change));
                calcu.pointsPopup.startAnimation(calcu.fadeInAnimation);
                StringBuilder sb = new StringBuilder();
                sb.append(calcu.getString(R.string.score1));
                TextFormatter.appendAndSetText(sb, calcu.score, calcu.scoreLabel);

            }else {
                if (calcu.vibrationEnabled) {
                    ScreenUtils.vibrate(calcu.getApplicationContext(), 200);
                }

                if (calcu.soundEnabled) {
                    calcu.playFeedbackSound(false);
                }

                calcu.wrongCount++;

                // At a score of 0 a wrong answer costs nothing and shows a red "0". A positive
                // score smaller than the penalty still drops below zero, e.g. 50 minus 75 at level
                // 1 gives -25.
                if (calcu.score == 0) {
                    score_change = 0;
                    calcu.score = 0;

                    calcu.pointsPopup.setTextColor(Color.RED);
                    calcu.pointsPopup.setText(String.valueOf(score_change));
                    calcu.pointsPopup.startAnimation(calcu.fadeInAnimation);

                    StringBuilder sb = new StringBuilder();
                    sb.append(calcu.getString(R.string.score1));

                    TextFormatter.appendAndSetText(sb, calcu.score, calcu.scoreLabel);

                }else {

                    // Penalties are half the reward, 75, 125 or 175 for levels 1 to 3, shown as
                    // "-75", "-125" or "-175".
                    if (calcu.difficultyLevel == 1) {
                        score_change = 75;
                        calcu.score -= score_change;

                    } else if (calcu.difficultyLevel == 2) {
                        score_change = 125;
                        calcu.score -= score_change;

                    } else if (calcu.difficultyLevel == 3) {
                        score_change = 175;
                        calcu.score -= score_change;
                    }

                    calcu.pointsPopup.setTextColor(Color.RED);
                    calcu.pointsPopup.setText("-" + String.valueOf(score_change));
                    calcu.pointsPopup.startAnimation(calcu.fadeInAnimation);

                    StringBuilder sb = new StringBuilder();
                    sb.append(calcu.getString(R.string.score1));
                    TextFormatter.appendAndSetText(sb, calcu.score, calcu.scoreLabel);
                }
            }

            // With testMode set, the level cycles 1, 2, 3, 1 on each checked answer whatever
            // difficultyLevel is; e.g. testLevel 3 becomes 4 and wraps to 1, which gives a simple
            // problem.
            if (calcu.testMode != null) {

                calcu.testLevel++;
                if (calcu.testLevel == 4) {
                    calcu.testLevel = 1;
                }

                // Level 1 maps to generateSimpleProblem(1), level 2 to generateRandomProblem() and
                // level 3 to generateMixedProblem(3); the branch below uses the same mapping.
                if (calcu.testLevel == 1) {
                    calcu.generateSimpleProblem(1);
                }
                else if (calcu.testLevel == 2) {
                    calcu.generateRandomProblem();
                }
                else if (calcu.testLevel == 3) {
                    calcu.generateMixedProblem(3);
                }
            }else {

                // Outside test mode the next problem follows difficultyLevel; a level outside 1 to
                // 3 generates no new problem.
                if (calcu.difficultyLevel == 1) {
                    calcu.generateSimpleProblem(1);
                }
                else if (calcu.difficultyLevel == 2) {
                    calcu.generateRandomProblem();
                }
                else if (calcu.difficultyLevel == 3) {
                    calcu.generateMixedProblem(3);
                }
            }
        }
    }

    public final MathCalcu calcu;
    public final Button button;
}
