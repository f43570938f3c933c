/*
 * Plays the find-the-number game from the game list through Robolectric, with sound turned off
 * before the game opens. It checks scoring, the floored penalty, the result screen, the stored
 * record and leaderboard submission. Helpers find the single target cell and some other cell, and
 * each tap brings a new board that they read again. The first round is played unsigned and stored.
 * A second, empty round is played after W1.a_2 gets an account, and it is submitted as 0 while the
 * record stays.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservacionEncontrarNumerosTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    /** The cell showing the target (its digit and colour), after checking it is the only one. */
    private static TextView target(ObservacionEncontrarNumerosActivity a) {
        TextView found = null;
        Set<Object> codes = new HashSet<>();
        // Every one of the 30 cells must carry a distinct tag. Exactly one cell may match the
        // target label in both text and text colour, since a second match fails the null check.
        for (int i = 0; i < a.gameLayout.getChildCount(); i++) {
            TextView cell = (TextView) a.gameLayout.getChildAt(i);
            assertTrue("codes are unique", codes.add(cell.getTag()));
            if (cell.getText().equals(a.targetNumberText.getText())
                    && cell.getCurrentTextColor() == a.targetNumberText.getCurrentTextColor()) {
                assertEquals(null, found);
                found = cell;
            }
        }
        assertEquals(30, codes.size());
        return found;
    }

    private static TextView other(ObservacionEncontrarNumerosActivity a) {
        TextView right = target(a);
        TextView cell = (TextView) a.gameLayout.getChildAt(0);
        // Takes child 0 unless it is the target, else child 1, so the result is always a cell that
        // is not the target.
        return cell != right ? cell : (TextView) a.gameLayout.getChildAt(1);
    }

    @Test
    public void roundFromTheListStoresTheScoreAndSubmitsItWhenSignedIn() {
        ObsGames.seedRecord("obs_numeros", 50);
        ListaJuegosActivity list = ObsGames.list();
        ObsGames.leaveTwice(list, 2, ObservacionEncontrarNumerosActivity.class, null);
        // Turns sound off from the list, which is why no time-up sound is expected at the end.
        list.findViewById(R.id.boton_sonido2).performClick();
        ObservacionEncontrarNumerosActivity a = ObsGames.start(list, 2, ObservacionEncontrarNumerosActivity.class);
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
        a.startButton.performClick();

        shadowOf(target(a)).checkedPerformClick();
        assertEquals(100, a.score);
        assertEquals("100", a.scoreChangeText.getText().toString());
        // A wrong cell costs 200, never more than the score; a new board each time.
        shadowOf(other(a)).checkedPerformClick();
        assertEquals(0, a.score);
        // At score 100 the 200 penalty is cut to what the score holds, so the shown change is
        // "-100" and the score ends at 0.
        assertEquals("-100", a.scoreChangeText.getText().toString());
        shadowOf(other(a)).checkedPerformClick();
        // At score 0 a wrong cell changes nothing, and "0" is shown.
        assertEquals("0", a.scoreChangeText.getText().toString());
        shadowOf(target(a)).checkedPerformClick();
        shadowOf(target(a)).checkedPerformClick();
        assertEquals(200, a.score);
        assertEquals(a.getString(R.string.points) + 200, a.scoreText.getText().toString());

        ObsGames.idle(63_000);
        ObsGames.closeInterstitial();
        assertEquals("200", a.pointsText.getText().toString());
        // Three right taps count as hits, so the time per hit is 60 / 3 = "20 s". The score of 200
        // beats the seeded 50, which gives newRecord.
        assertEquals("3", a.hitsText.getText().toString());
        assertEquals("20 s", a.timePerHitText.getText().toString());
        assertEquals("200", a.record.getText().toString());
        assertEquals(a.getString(R.string.newRecord), a.resultText.getText().toString());
        assertEquals("200", ObsGames.record("obs_numeros"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());
        assertEquals("sound off: no time-up sound", Collections.emptyList(), ObsGames.sounds());

        W1.a_2.setSignedInAccount("player@example.com");
        a.startButton.performClick();
        ObsGames.idle(63_000);
        // The empty second round is submitted as 0 under the find-the-number leaderboard, and the
        // record of 200 is kept.
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_find_the_number) + "=0"), ObsGames.submitted());
        assertEquals("200", a.record.getText().toString());
        assertEquals("200", ObsGames.record("obs_numeros"));
    }
}
