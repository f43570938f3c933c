/*
 * Checks an answer in the sign game and updates the round in one click. It changes the right or
 * wrong count, the score, the points popup and the score text, then asks the activity for the next
 * comparison. The difficulty sets the size of the gain or penalty, and test mode cycles the level.
 */
package callbacks;

import android.graphics.Color;
import android.view.View;

import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.R;

import screen.ScreenUtils;
import text.TextFormatter;

/**
 * The true (0) and false (1) buttons of the sign game. Both hold the truth of the statement on
 * screen, so each answer is checked against the statement it was shown with.
 */
public final class AnswerClickListener implements View.OnClickListener {

    /**
     * isCorrect is fixed when the buttons are built for a statement. Buttons must be rebuilt for
     * each new question, or they check against an old one.
     */
    public AnswerClickListener(MathSigno activity, boolean isCorrect, int button) {
        super();
        this.activity = activity;
        this.isCorrect = isCorrect;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        MathSigno signo = activity;
        // "True" is right for a true statement, "false" for a false one.
        if ((button == 0) == isCorrect) {
            signo.correctCount++;
            if (signo.soundEnabled) {
                MathSigno.playSound(signo, true);
            }
            // A right answer adds 100, 200 or 300 for easy, medium and hard.
            int points = 0;
            // A difficulty outside 1 to 3 adds 0 but still counts as correct.
            if (signo.difficulty == 1) {
                points = 100;
            } else if (signo.difficulty == 2) {
                points = 200;
            } else if (signo.difficulty == 3) {
                points = 300;
            }
            signo.score += points;
            signo.pointsPopup.setTextColor(Color.GREEN);
            signo.pointsPopup.setText("+" + points);
        } else {
            if (signo.vibrationEnabled) {
                ScreenUtils.vibrate(signo.getApplicationContext(), 200);
            }
            if (signo.soundEnabled) {
                MathSigno.playSound(signo, false);
            }
            signo.wrongCount++;
            // A wrong answer takes off twice the reward, and the score never goes below 0.
            int penalty = 0;
            if (signo.difficulty == 1) {
                penalty = 200;
            } else if (signo.difficulty == 2) {
                penalty = 400;
            } else if (signo.difficulty == 3) {
                penalty = 600;
            }
            signo.score -= penalty;
            signo.pointsPopup.setTextColor(Color.RED);
            // Example at medium: a score of 300 minus 400 gives -100, which is clamped to 0, and
            // the popup reads "0" instead of "-400".
            if (signo.score <= 0) {
                signo.score = 0;
                signo.pointsPopup.setText("0");
            } else {
                signo.pointsPopup.setText("-" + penalty);
            }
        }
        signo.pointsPopup.startAnimation(signo.slideInAnimation);
        // The label text and the updated score are joined into the score view.
        TextFormatter.appendAndSetText(new StringBuilder().append(signo.getString(R.string.puntos)), signo.score, signo.scoreText);
        // In test mode the level cycles 2, 3, 1, 2 ... with each answer; otherwise it stays.
        if (signo.launchMode != null) {
            signo.testLevel++;
            // From level 3 the next answer wraps to 1, so the levels keep cycling through 1, 2 and
            // 3.
            if (signo.testLevel == 4) {
                signo.testLevel = 1;
            }
            signo.showComparisonQuestion(signo.testLevel);
        } else {
            signo.showComparisonQuestion(signo.difficulty);
        }
    }

    public final MathSigno activity;
    public final boolean isCorrect;
    public final int button;
}
