/*
 * Tests the hidden-panel game under Robolectric, where clicking a cell reveals it and the round is
 * won once every cell outside hiddenCells has been clicked. The first test plays the easy 8x8
 * board twice with sound off. The first clear, at 20 s, sets the record and submits it; the
 * second, slower clear while signed out keeps the record and shows it. The second test checks a
 * corner's neighbour count and then clicks a hidden cell to lose, which turns it red, plays the
 * error sound and stores "0".
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static renvitra.brain.games.Logica.LogicaGames.idle;
import static renvitra.brain.games.Logica.LogicaGames.record;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.AdCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
public class LogicPanelOcultoActivityTest {

    @Before
    public void setUp() {
        LogicaGames.reset();
    }

    /** Reveals every cell that is not hidden. */
    private static void revealSafeCells(LogicPanelOcultoActivity game) {
        for (int i = 1; i <= game.rows; i++) {
            for (int j = 1; j <= game.columns; j++) {
                // Cell ids join the row and column: row 3, column 5 gives 35. Every id has two
                // digits on a board up to 9 wide.
                String id = "" + i + j;
                if (!game.hiddenCells.contains(id)) {
                    game.findViewById(Integer.parseInt(id)).performClick();
                }
            }
        }
    }

    @Test
    public void clearingTheSafeCellsWinsKeepsTheBestTimeAndPlaysNoSoundWhenOff() {
        // With sound off, the list of played sounds must stay empty through both rounds.
        LogicaGames.soundOff();
        LogicPanelOcultoActivity game = LogicaGames.open(LogicPanelOcultoActivity.class, 1).get();
        assertTrue(LogicaGames.visible(game, R.id.btn_nivel_facil) && LogicaGames.visible(game, R.id.btn_nivel_dificil));
        W1.a_2.setSignedInAccount("player@example.com");

        game.findViewById(R.id.btn_panel_1).performClick();
        // The easy panel is 8 by 8, with 21 of its 64 cells hidden.
        assertEquals(64, game.rows * game.columns);
        assertEquals(21, game.hiddenCells.size());
        idle(20_000);
        revealSafeCells(game);
        assertTrue(game.resuelto);
        // The results screen appears 3 s after the win.
        idle(3_000);
        assertEquals("20000", record("poculto_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.leaderboard_hidden_panel_easy), LogicaGames.scoresSent().get(0)[0]);
        assertEquals(20_000L, LogicaGames.scoresSent().get(0)[1]);
        assertEquals(game.getString(R.string.nuevo_record), game.mensajeRecord.getText().toString());
        assertEquals(game.getString(R.string.completado), game.resultadoEstado.getText().toString());
        assertEquals(1, AdCounter.count);

        // slower and signed out: the record stays, and the panel shows it
        W1.a_2.setSignedInAccount(null);
        game.findViewById(R.id.btn_panel_1).performClick();
        idle(40_000);
        revealSafeCells(game);
        idle(3_000);
        assertEquals("20000", record("poculto_facil"));
        assertEquals(1, LogicaGames.scoresSent().size());
        assertEquals(game.getString(R.string.mejor_tiempo), game.mensajeRecord.getText().toString());
        assertTrue(game.mensajeTiempoRecord.getText().toString().startsWith("20"));
        // This round's own time, 40 s, is shown next to the kept best of 20 s.
        assertTrue(game.resultadoTiempo.getText().toString().startsWith("40"));
        assertTrue("sound is off", LogicaGames.sounds.isEmpty());
        assertEquals(2, AdCounter.count);

        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aHiddenCellLosesTheRound() {
        LogicPanelOcultoActivity game = LogicaGames.open(LogicPanelOcultoActivity.class, 1).get();
        game.findViewById(R.id.btn_panel_1).performClick();
        // every number counts the neighbours that are not hidden
        TextView corner = game.findViewById(11);
        // Corner 11 has only three neighbours: 12, 21 and 22.
        int hiddenNear = 0;
        for (String id : new String[]{"12", "21", "22"}) {
            hiddenNear += game.hiddenCells.contains(id) ? 1 : 0;
        }
        // If one of the three neighbours is hidden, say 21, the corner reads "2".
        assertEquals(String.valueOf(3 - hiddenNear), corner.getText().toString());

        TextView mine = game.findViewById(Integer.parseInt(game.hiddenCells.get(0)));
        mine.performClick();
        assertFalse(game.resuelto);
        // The clicked hidden cell gets a plain red background.
        assertEquals(Color.RED, ((ColorDrawable) mine.getBackground()).getColor());
        assertEquals(1, LogicaGames.played(R.raw.error));
        idle(3_000);
        // A lost round stores "0" as its time.
        assertEquals("0", record("poculto_facil"));
        assertEquals(game.getString(R.string.fallido), game.resultadoEstado.getText().toString());
    }
}
