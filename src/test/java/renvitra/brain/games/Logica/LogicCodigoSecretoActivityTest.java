/*
 * Plays the secret-code game under Robolectric by typing guesses digit by digit and pressing the
 * row's indicator. The first test picks the medium level and sends a reversed code, then the right
 * one after 30 s. It checks the time, the submission, the labels and how the counter changes as an
 * ad shows. A second, slower round then keeps the record. The second test lets the two-minute
 * clock run out and checks that a loss stores "0". Sounds, records and sent scores come from the
 * shared LogicaGames state, which setUp clears.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.played;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicCodigoSecretoActivityTest {

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    /** Types a guess into the row (0-based): each tap moves a cell one step along "-", 1..9. */
    private static void type(LogicCodigoSecretoActivity game, int row, String guess) {
        for (int i = 0; i < guess.length(); i++) {
            // Cells lie row by row, cellCount to a row, so digit i of row r sits at index r *
            // cellCount + i.
            TextView cell = (TextView) game.cellViews.get(row * game.cellCount + i);
            // Each tap moves the cell one step from "-", so digit d needs d taps: '3' takes three
            // taps and '0' takes none.
            for (int taps = guess.charAt(i) - '0'; taps > 0; taps--) {
                cell.performClick();
            }
        }
        ((android.view.View) game.rowIndicatorViews.get(row)).performClick();
    }

    @Test
    public void roundsFromTheListKeepTheBestTimeAndSubmitWhenSignedIn() {
        LogicaGames.storeRecord("codsecreto_medio", "999999");
        LogicCodigoSecretoActivity game = LogicaGames.open(LogicCodigoSecretoActivity.class, 0).get();
        // Starts the counter at 2, as though two games had been played already.
        AdCounter.count = 2; // two games played before
        assertTrue(LogicaGames.visible(game, R.id.b_facil) && LogicaGames.visible(game, R.id.b_dificil));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.b_medio).performClick();
        game.findViewById(R.id.b_start).performClick();
        String secret = game.secretCode;
        // The medium level uses a five-digit code.
        assertEquals(5, secret.length());
        // the reversed code: the middle digit in place, four elsewhere
        type(game, 0, new StringBuilder(secret).reverse().toString());
        assertNotNull(game.findViewById(111));
        assertNotNull(game.findViewById(214));
        assertEquals(null, game.findViewById(112));
        assertEquals(1, played(R.raw.codsecreto));
        assertEquals(1, game.attemptCount);

        // Thirty seconds pass before the winning guess, and that gives the stored 30000.
        idle(30_000);
        type(game, 1, secret);
        // The win sound comes 1.5 s after the winning row, and the results show after a further
        // 7.5 s.
        idle(1_500);
        assertEquals("the win sound", 1, played(R.raw.wining));
        idle(7_500);
        assertEquals("30000", record("codsecreto_medio"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_secret_code_medium), LogicaGames.scoresSent().get(0)[0]);
        assertEquals(30_000L, LogicaGames.scoresSent().get(0)[1]);
        assertEquals("2", game.finalErrorsLabel.getText().toString());
        assertEquals(game.getString(R.string.completado), game.resultLabel.getText().toString());
        assertEquals(game.getString(R.string.nuevo_record), game.messageLabel.getText().toString());
        // No ad is loaded yet, so the counter stays at 2.
        assertEquals("no interstitial loaded yet", 2, AdCounter.count);

        // a slower round, signed out: the record stays and nothing is sent
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.b_start).performClick();
        // Starting clears the peg images left from the last round, so the bitmap is null.
        assertEquals("the last round's white pegs are cleared", null,
                ((BitmapDrawable) ((ImageView) game.findViewById(214)).getDrawable()).getBitmap());
        // Sixty seconds is slower than the kept 30 s, so the record stays.
        idle(60_000);
        type(game, 0, game.secretCode);
        idle(9_000);
        assertEquals("30000", record("codsecreto_medio"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.mejor_tiempo), game.messageLabel.getText().toString());
        assertTrue(game.statusLabel.getText().toString().startsWith("30"));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("the interstitial loaded at this start shows at its end", ad.isShowing());
        // Showing the ad sets the counter back to 0; leaving the activity adds one again.
        assertEquals(0, AdCounter.count);
        ad.dismiss();
        assertTrue(LogicaGames.visible(game, R.id.b_start));

        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(1, AdCounter.count);
    }

    @Test
    public void timeUpLosesWithTheErrorSoundAndStoresZero() {
        LogicCodigoSecretoActivity game = LogicaGames.open(LogicCodigoSecretoActivity.class, 0).get();
        game.findViewById(R.id.b_start).performClick();
        // 121 s passes the two-minute limit, and the final time reads "2:00".
        idle(121_000);
        assertFalse(game.solved);
        assertTrue(played(R.raw.error_tipo) > 0);
        assertEquals(0, played(R.raw.wining));
        idle(9_000);
        // No level button was pressed, so the loss is stored under the easy key.
        assertEquals("0", record("codsecreto_facil"));
        assertEquals("2:00", game.finalTimeLabel.getText().toString());
        assertEquals(game.getString(R.string.fallido), game.resultLabel.getText().toString());
    }
}

