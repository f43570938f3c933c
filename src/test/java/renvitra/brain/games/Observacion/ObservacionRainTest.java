/*
 * Checks that the rain game is gated until the full version is bought, then plays a hard round
 * through Robolectric. The bottom row is read from whichever row list the current rotation
 * selects. After a possible wrong tap, twelve right columns are taken, each one moving the
 * rotation down by one. The test then checks scoring, hit rate, the stored record and leaderboard
 * submission, and confirms that no interstitial is counted under the full version.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.internal.play_billing.AdCounter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.PurchaseTest;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class ObservacionRainTest {
    @Before
    public void setUp() {
        ObsGames.freshStart();
    }

    @SuppressWarnings("unchecked")
    private static List<String> bottomRow(ObservacionRainActivity a) {
        // Rotation 1 to 4 picks which row list is currently the bottom row. The cast is unchecked
        // because the row fields are read as List<?>.
        List<?> row = a.rotation == 1 ? a.row1Contents : a.rotation == 2 ? a.row2Contents
                : a.rotation == 3 ? a.row3Contents : a.row4Contents;
        return (List<String>) row;
    }

    /** The column to take on the bottom row (hard): its coin, or an empty cell when it has none. */
    private static int right(ObservacionRainActivity a) {
        List<String> row = bottomRow(a);
        assertEquals(4, row.size());
        // A coin is the right answer when the row has one. Otherwise an empty "nada" cell is
        // right, and indexOf returns -1 if neither is present.
        assertTrue("at most one coin", row.indexOf("coin") == row.lastIndexOf("coin"));
        return row.contains("coin") ? row.indexOf("coin") : row.indexOf("nada");
    }

    private static void tap(ObservacionRainActivity a, int column) {
        // Column indices 0 to 3 map in order to the four pacman images.
        View[] pacmen = {a.pacman1Image, a.pacman2Image, a.pacman3Image, a.pacman4Image};
        shadowOf(pacmen[column]).checkedPerformClick();
    }

    @Test
    public void gatedUntilBoughtThenAHardRoundIsStoredAndSubmittedWhenSignedIn() {
        ListaJuegosActivity locked = ObsGames.list();
        // Row 7 of the locked list opens no activity and shows the alert dialog instead.
        ObsGames.start(locked, 7, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        PurchaseTest.buyFullVersion();
        ListaJuegosActivity list = ObsGames.list();
        list.findViewById(R.id.boton_sonido2).performClick();
        // Opening the game and pressing back with the full version must leave AdCounter.count at
        // 0.
        ObsGames.start(list, 7, ObservacionRainActivity.class).onBackPressed();
        assertEquals("no interstitial counting with the full version", 0, AdCounter.count);
        ObsGames.seedRecord("obsv_rain_dificil", 100);
        ObservacionRainActivity a = ObsGames.start(list, 7, ObservacionRainActivity.class);
        assertEquals(View.VISIBLE, a.hardButton.getVisibility());
        shadowOf(a.hardButton).checkedPerformClick();
        assertEquals("obsv_rain_dificil", a.difficultyKey);
        a.startButton.performClick();

        // A wrong column (a ghost, or an empty cell beside a coin): -150 floored at 0, the row stays.
        List<String> row = bottomRow(a);
        // A ghost is always wrong. An empty cell is wrong only while the row also has a coin, and
        // a row with neither gives -1, so no miss is made.
        int wrong = row.indexOf("fantasma") >= 0 ? row.indexOf("fantasma")
                : row.contains("coin") ? row.indexOf("nada") : -1;
        int misses = 0;
        if (wrong >= 0) {
            tap(a, wrong);
            misses = 1;
            // A miss leaves the bottom row unchanged, and the penalty of 150 is floored so the
            // score stays 0.
            assertEquals(row, bottomRow(a));
        }
        assertEquals(0, a.score);
        for (int i = 0; i < 12; i++) {
            int before = a.rotation;
            tap(a, right(a));
            // Each right tap steps the rotation down by one and wraps 1 to 4: 3 becomes 2, and 1
            // becomes 4.
            assertEquals(before == 1 ? 4 : before - 1, a.rotation);
        }
        // Each of the 12 right taps gives 75, for 900 in all.
        assertEquals(12 * 75, a.score);
        assertEquals(a.getString(R.string.label_score) + 900, a.scoreText.getText().toString());

        ObsGames.idle(63_000);
        assertEquals("900", a.pointsText.getText().toString());
        assertEquals("12", a.hitsText.getText().toString());
        assertEquals(String.valueOf(misses), a.missesText.getText().toString());
        // Hit rate is rounded hits over attempts in percent: with one miss, 1200.0 / 13 rounds to
        // 92%.
        assertEquals(Math.round(1200.0 / (12 + misses)) + "%", a.hitRateText.getText().toString());
        assertEquals("900", a.recordValueText.getText().toString());
        assertEquals(a.getString(R.string.nuevo_record), a.recordStatusText.getText().toString());
        assertEquals("900", ObsGames.record("obsv_rain_dificil"));
        assertEquals(Collections.emptyList(), ObsGames.submitted());
        assertEquals("sound off: no time-up sound", Collections.emptyList(), ObsGames.sounds());

        W1.a_2.setSignedInAccount("player@example.com");
        a.startButton.performClick();
        ObsGames.idle(63_000);
        assertEquals(Arrays.asList(a.getString(R.string.leaderboard_ghost_rain_hard) + "=0"), ObsGames.submitted());
        assertEquals("900", a.recordValueText.getText().toString());
        // The empty second round submits 0 to the hard leaderboard and keeps the record of 900, so
        // max_puntuacion is shown instead of the new-record label.
        assertEquals(a.getString(R.string.max_puntuacion), a.recordStatusText.getText().toString());
        assertEquals("900", ObsGames.record("obsv_rain_dificil"));
        assertEquals(0, AdCounter.count);
    }
}
