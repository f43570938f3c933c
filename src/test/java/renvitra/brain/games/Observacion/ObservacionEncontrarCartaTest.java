/*
 * Plays the find-the-card game from the game list through Robolectric and checks its scoring,
 * sounds, result screen, stored record and leaderboard submission. ObsGames.freshStart runs before
 * the test. The record is seeded at 50, and two visits to the game are left before the real round
 * starts. The round is first played unsigned, so it is stored but not submitted. A second, empty
 * round is then played after W1.a_2 gets an account, and it is submitted as 0 while the stored
 * record keeps its value.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservacionEncontrarCartaTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    /** The cards of the board that show (or, with same false, do not show) the card to find. */
    private static List<ImageView> cards(ObservacionEncontrarCartaActivity a, boolean same) {
        List<ImageView> found = new ArrayList<>();
        // Relies on every card's tag holding its name, so comparing the tag with targetCardName
        // sorts the board into matches (same true) and all the other cards (same false).
        for (int i = 0; i < a.boardLayout.getChildCount(); i++) {
            ImageView card = (ImageView) a.boardLayout.getChildAt(i);
            if (a.targetCardName.equals(card.getTag()) == same) {
                found.add(card);
            }
        }
        return found;
    }

    private static void wrongCard(ObservacionEncontrarCartaActivity a) {
        // checkedPerformClick only clicks a card that is shown and enabled, so a disabled first
        // card would fail the test rather than be skipped.
        shadowOf(cards(a, false).get(0)).checkedPerformClick();
    }

    @Test
    public void boardsOfTheCardToFindScoreAndTheRecordIsKept() {
        ObsGames.seedRecord("obs_enc_carta", 50);
        ListaJuegosActivity list = ObsGames.list();
        // Each of the two visits taps a wrong card at score 0: the penalty is floored, so the
        // score stays 0 and "0" is shown, and the wrong sound plays only when sound is on.
        ObsGames.leaveTwice(list, 5, ObservacionEncontrarCartaActivity.class, (visit, sound) -> {
            visit.startButton.performClick();
            // Read once before the tap so the check below sees only the sound of the wrong card.
            ObsGames.sounds();
            wrongCard(visit);
            assertEquals(0, visit.score);
            assertEquals("0", visit.penaltyText.getText().toString());
            assertEquals(sound ? Collections.singletonList(R.raw.opcion_incorrecta) : Collections.emptyList(), ObsGames.sounds());
        });
        ObservacionEncontrarCartaActivity a = ObsGames.start(list, 5, ObservacionEncontrarCartaActivity.class);
        assertEquals(View.VISIBLE, a.startButton.getVisibility());
        a.startButton.performClick();
        assertEquals(56, a.boardLayout.getChildCount());
        List<ImageView> matches = cards(a, true);
        assertEquals(a.matchCount, matches.size());

        // Every card to find gives 50 and the right sound; the last one brings a new board.
        for (ImageView card : matches) {
            shadowOf(card).checkedPerformClick();
            assertFalse(card.isEnabled());
        }
        // Every match adds 50, so with 6 matches the score is 300 and six correct sounds were
        // played.
        assertEquals(50 * matches.size(), a.score);
        assertEquals(Collections.nCopies(matches.size(), R.raw.opcion_correcta), ObsGames.sounds());
        // Clearing the last match brings a new board of the same 56 cards, where one more match is
        // taken before the wrong tap.
        assertEquals(56, a.boardLayout.getChildCount());
        shadowOf(cards(a, true).get(0)).checkedPerformClick();
        int score = 50 * (matches.size() + 1);
        wrongCard(a);
        // With a score high enough, a wrong card costs the full 100 and "-100" is shown.
        score -= 100;
        assertEquals(score, a.score);
        assertEquals("-100", a.penaltyText.getText().toString());
        assertEquals(a.getString(R.string.puntos) + score, a.scoreText.getText().toString());

        ObsGames.idle(93_000);
        ObsGames.closeInterstitial();
        int moves = matches.size() + 1;
        assertEquals(String.valueOf(score), a.pointsText.getText().toString());
        assertEquals(String.valueOf(moves), a.hitsText.getText().toString());
        // Time per hit is 60 seconds over the moves, formatted with "#.##": with 7 moves, 60.0 / 7
        // shows as "8.57 s".
        assertEquals(new java.text.DecimalFormat("#.##").format(60.0 / moves) + " s", a.timePerHitText.getText().toString());
        assertEquals(String.valueOf(score), a.resultValueText.getText().toString());
        assertEquals(a.getString(R.string.result), a.resultText.getText().toString());
        assertEquals(String.valueOf(score), ObsGames.record("obs_enc_carta"));
        // Nothing is submitted because no account is signed in yet.
        assertEquals(Collections.emptyList(), ObsGames.submitted());

        // Signed in, a worse round: sent to the leaderboard, the record stays.
        W1.a_2.setSignedInAccount("player@example.com");
        // A second round with no taps scores 0, which is submitted as "=0" while the result value
        // and stored record keep the first score and no_result is shown.
        a.startButton.performClick();
        ObsGames.idle(93_000);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_sharpeyed) + "=0"), ObsGames.submitted());
        assertEquals(String.valueOf(score), a.resultValueText.getText().toString());
        assertEquals(a.getString(R.string.no_result), a.resultText.getText().toString());
        assertEquals(String.valueOf(score), ObsGames.record("obs_enc_carta"));
    }
}
