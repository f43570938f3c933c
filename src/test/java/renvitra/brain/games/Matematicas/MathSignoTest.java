/*
 * Robolectric tests for the greater-or-lesser sign game. They read the statement on screen, work
 * out both sides with MathJob.eval, and press True or False to answer right or wrong on purpose.
 * The first test follows a hard game from start to time-up, checking score, sounds, stored record,
 * result texts, leaderboard entry and ad count. It then replays the game signed out with sound
 * off. The second test gives 600 answers across all three levels and checks that every statement
 * is judged the way its values say.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class MathSignoTest {

    /** Whether the statement on screen ("a + b < c" ...) is true. */
    private static boolean truth(MathSigno g) {
        String q = g.questionText.getText().toString();
        boolean less = q.contains(" < ");
        // The sign is found first so that the split keeps both sides whole. For "3 + 4 < 9" the
        // sides work out to 7 and 9, so the statement is true.
        String[] sides = q.split(less ? " < " : " > ");
        int left = MathJob.eval(sides[0]);
        int right = MathJob.eval(sides[1]);
        return less ? left < right : left > right;
    }

    /**
     * Presses True when the statement's truth equals the wanted correctness, so right=false always
     * presses the button the game counts as wrong.
     */
    private static void answer(MathSigno g, boolean right) {
        (truth(g) == right ? g.trueButton : g.falseButton).performClick();
    }

    @Test
    public void roundsFromTheListKeepScoreRecordLeaderboardAndInterstitialCount() {
        MathJob.reset();
        // A stored record of 300 lets the end of the game show a better 600 replacing it.
        MathJob.storeRecord("signo_dificil", "300");
        W1.a_2.setSignedInAccount("player@example.com");
        MathSigno g = MathJob.open(MathSigno.class, 2);
        assertEquals(View.VISIBLE, g.playButton.getVisibility());
        assertEquals(View.VISIBLE, g.hardButton.getVisibility());

        g.hardButton.performClick();
        g.playButton.performClick();
        answer(g, true);
        assertEquals(300, g.score);
        assertEquals(Collections.singletonList(R.raw.win), MathJob.sounds());
        answer(g, false);
        assertEquals("a wrong answer takes twice the reward, down to 0", 0, g.score);
        assertEquals(Collections.singletonList(R.raw.failure), MathJob.sounds());
        // After the wrong answer the score is 0, and two right answers at 300 each bring it to
        // 600.
        answer(g, true);
        answer(g, true);
        assertEquals(600, g.score);

        // 62 s runs the clock out. The counts are then 1 wrong of 4 answers, shown as 25%.
        MathJob.run(62_000);
        assertFalse("time up leaves no answer button working", g.trueButton.isEnabled() || g.falseButton.isEnabled());
        assertEquals("600", MathJob.record("signo_dificil"));
        assertEquals("600", g.finalScoreText.getText().toString());
        assertEquals("1", g.wrongCountText.getText().toString());
        assertEquals("3", g.correctCountText.getText().toString());
        assertEquals("25%", g.wrongPercentText.getText().toString());
        assertEquals("600", g.recordValue.getText().toString());
        assertEquals(Collections.singletonList(g.getString(R.string.leaderboard_greater_or_lesser_hard) + "=600"),
                MathJob.submitted());
        // The game's end moves the ad count to 1, and leaving the screen moves it to 2.
        assertEquals(1, AdCounter.count);
        g.onBackPressed();
        assertEquals(2, AdCounter.count);

        W1.a_2.setSignedInAccount(null);
        // The sent count is taken before the second game so the closing helper can compare against
        // it.
        int sent = k2.a_2.sent.size();
        // The sound button on the list is pressed before the game is reopened, which is why the
        // wrong answer below plays nothing.
        MathJob.list.findViewById(R.id.boton_sonido2).performClick();
        g = MathJob.again(MathSigno.class, 2);
        g.hardButton.performClick();
        g.playButton.performClick();
        // Drains the sounds recorded so far, so the check after the wrong answer sees only what
        // that answer played.
        MathJob.sounds();
        answer(g, false);
        assertEquals(Collections.emptyList(), MathJob.sounds());
        MathJob.run(62_000);
        // The second game ends at 0 while signed out, so the stored 600 is kept.
        assertEquals("600", MathJob.record("signo_dificil"));
        assertEquals("600", g.recordValue.getText().toString());
        MathJob.adThenGameGoesOn(g, g.playButton, sent);
    }

    /** Each level's statements compare values the generators work out right. */
    @Test
    public void statementsAreJudgedByTheirValues() {
        MathJob.reset();
        MathSigno g = Robolectric.buildActivity(MathSigno.class).setup().get();
        g.playButton.performClick();
        for (int i = 0; i < 600; i++) {
            // Cycling 1, 2, 3 sets the level for the statements that follow, so all three
            // generators are exercised.
            g.difficulty = 1 + i % 3;
            boolean truth = truth(g);
            int before = g.correctCount;
            (truth ? g.trueButton : g.falseButton).performClick();
            // The statement text is the failure message, so a misjudged statement is reported with
            // its wording.
            assertEquals(g.questionText.getText().toString(), before + 1, g.correctCount);
        }
        assertEquals(0, g.wrongCount);
        assertTrue(g.score > 0);
    }
}
