/*
 * Drives one full two-player game for each list row under Robolectric. open() reaches the game's
 * container through the real list. A Peer joined to the same RealTimeRoom plays the other side.
 * Once the container closes, assertRow checks the recorded score calls and the row the list then
 * shows. Peer.send idles the main looper after each message, so the container has handled it
 * before the next assertion; a message sent straight through the room waits in the queue until the
 * looper next runs.
 */
package renvitra.brain.games.multijugador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import gamesroom.RealTimeRoom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import renvitra.brain.games.R;

/**
 * One full game of each two-player game from the list: the local player plays on the real screen,
 * the other player is the second participant of the room stand-in, sending what its game would send.
 */
@RunWith(RobolectricTestRunner.class)
public class ContenedorOnlineActivityTest {
    /**
     * Account names of the two sides; the container shows them as the player names, LOCAL in
     * txtJug1 and RIVAL in txtJug2.
     */
    private static final String LOCAL = "ana@example.com", RIVAL = "bea@example.com";

    /**
     * Set by open() and left paused while the container runs; assertRow resumes it to read the row
     * again.
     */
    private ActivityController<ListaJuegosMultijugActivity> list;

    /** The other player: what it receives, and a way to send. */
    static final class Peer implements RealTimeRoom.Listener {
        /**
         * Every message the local container sent to this side, in order of arrival; the tests
         * index into it, so entry 0 is the container's first message.
         */
        final List<String> received = new ArrayList<>();
        RealTimeRoom room;

        Peer(int variant) {
            // Joins as RIVAL with the variant the test passes, with this object as the listener
            // that collects the room's messages.
            room = RealTimeRoom.join(variant, RIVAL, this);
        }

        @Override
        public void onRoomConnected(RealTimeRoom room) {
        }

        @Override
        public void onRealTimeMessageReceived(String message) {
            received.add(message);
        }

        void send(String message) {
            // Idling the main looper right after sending makes the container handle the message
            // before the caller asserts anything.
            room.sendReliableMessage(this, message);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void signOut() {
        // Clears the account so no test starts signed in; openList signs in again.
        W1.a_2.setSignedInAccount(null);
    }

    /** Opens the list from the app's start, clicks these of its buttons and taps a row: the container of that game. */
    private ContenedorOnlineActivity open(int row, int... buttons) {
        list = ListaJuegosMultijugActivityTest.openList(LOCAL);
        // Drops the calls recorded while reaching the list, so assertRow sees only those this game
        // makes.
        k2.a_2.sent.clear();
        // The buttons are clicked on the list before the row is tapped, so a setting they toggle
        // (vibration in the Calcu test) carries into the game.
        for (int button : buttons) {
            list.get().findViewById(button).performClick();
        }
        ListView listView = list.get().findViewById(R.id.listjuegos);
        // The row view is built fresh from the adapter, and both position and id are the row
        // index.
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
        // The container is built from the intent the tap started, so it gets whatever the list put
        // into that intent.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // Paused as the list would be behind a started activity; assertRow resumes it.
        list.pause();
        return Robolectric.buildActivity(ContenedorOnlineActivity.class, intent).setup().get();
    }

    /**
     * The game ends: after the 2 s of the result the container stores it, sends Play Games the row's
     * points on these leaderboards (leaderboard=points), closes, and the list's row shows it.
     */
    private void assertRow(ContenedorOnlineActivity container, int row, String shows, String... submitted) {
        // Three seconds cover the 2 s result delay, so by then the container has stored the result
        // and called finish.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(container.isFinishing());
        List<String> scores = new ArrayList<>();
        // Keeps only recorded calls whose first element is 6637 and writes their next two elements
        // as name=value; for example, a name with 300 gives "name=300".
        for (Object[] call : k2.a_2.sent) {
            if (call[0].equals(6637)) scores.add(call[1] + "=" + call[2]);
        }
        // With no submitted values the expected list is empty, so any such call fails the test.
        assertEquals(List.of(submitted), scores);
        // The row is read only after resume, when the list shows the result the container stored.
        list.resume();
        assertEquals(shows, ListaJuegosMultijugActivityTest.row(list.get(), row));
    }

    private static String text(ContenedorOnlineActivity c, int id) {
        return ((TextView) c.findViewById(id)).getText().toString();
    }

    /**
     * Expects three space-separated tokens; for example, "12 / 5" gives 2 by integer division, and
     * any operator other than +, - or * is taken as division.
     */
    private static int answer(String operation) {
        String[] p = operation.split(" ");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[2]);
        return p[1].equals("+") ? a + b : p[1].equals("-") ? a - b : p[1].equals("*") ? a * b : a / b;
    }

    /**
     * Maps each of the keys btn1 to btn11 by its label, then clicks the key labelled with each
     * character in turn; a character without such a key makes keys.get return null, and the click
     * then throws.
     */
    private static void type(ContenedorOnlineActivity c, String digits) {
        Map<String, Button> keys = new HashMap<>();
        for (int i = 1; i <= 11; i++) {
            Button key = c.findViewById(c.getResources().getIdentifier("btn" + i, "id", c.getPackageName()));
            keys.put(key.getText().toString(), key);
        }
        for (char d : digits.toCharArray()) {
            keys.get(String.valueOf(d)).performClick();
        }
    }

    @Test
    public void mathCalcuRivalPullsTheBarToItsEndAndTheLossIsStored() {
        ContenedorOnlineActivity c = open(0, R.id.cambio_vibracion);
        Peer rival = new Peer(1);
        ShadowLooper.idleMainLooper();
        assertEquals(LOCAL, text(c, R.id.txtJug1));
        assertEquals(RIVAL, text(c, R.id.txtJug2));

        // Vibration was switched off on the list: a wrong answer does not vibrate.
        String right = String.valueOf(answer(text(c, R.id.gameScreenMathCalcu)));
        // A wrong answer of the same length: the last digit is raised by one modulo 10, so 42
        // becomes 43 and 19 becomes 10.
        type(c, right.substring(0, right.length() - 1) + (right.charAt(right.length() - 1) - '0' + 1) % 10);
        assertFalse(shadowOf((Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        type(c, right);
        ShadowLooper.idleMainLooper();
        // Only the right answer reached the rival; the wrong one sent nothing.
        assertEquals(List.of("MCacierto"), rival.received);

        // Eleven rival hits against the single local one end the game as a loss for the local
        // player.
        for (int i = 0; i < 11; i++) {
            rival.send("MCacierto");
        }
        assertEquals(c.getString(R.string.perdiste), text(c, R.id.txtGanador));
        // The container follows its one MCacierto with MChePerdido.
        assertEquals("MChePerdido", rival.received.get(1));
        // Row 0 then shows 0 won and 1 lost with no draws, and the calculator leaderboard gets 0.
        assertRow(c, 0, ListaJuegosMultijugActivityTest.shows(c, R.string.mat_calcu, 0, null, 1),
                c.getString(R.string.leaderboard_calculator_multiplayer) + "=0");
    }

    @Test
    public void memParejasOpenerDealsAndFindsAllPairsFirst() {
        ContenedorOnlineActivity c = open(1);
        Peer rival = new Peer(4);
        ShadowLooper.idleMainLooper();
        // The side that opened the room deals: the rival gets the 30 cards as codes after "MPPC".
        String deal = rival.received.get(0);
        assertTrue(deal.startsWith("MPPC"));
        Map<String, List<Integer>> pairs = new HashMap<>();
        String codes = deal.substring(4);
        // A code is one character, or two when it starts with s; the inner ++i skips the second
        // character, so card counts cards, not characters. For example, codes "aas1s1" give
        // a:[0,1] and s1:[2,3].
        for (int i = 0, card = 0; i < codes.length(); i++, card++) {
            String code = codes.charAt(i) == 's' ? codes.substring(i, ++i + 1) : codes.substring(i, i + 1);
            pairs.computeIfAbsent(code, k -> new ArrayList<>()).add(card);
        }
        // Fifteen distinct codes, matching the 15 pairs the score counts to.
        assertEquals(15, pairs.size());

        // One rival hit shows on player 2's score out of 15.
        rival.send("MPacierto");
        assertEquals("1/15", text(c, R.id.ptsJug2));
        ViewGroup cards = c.findViewById(R.id.rlImagenes);
        for (List<Integer> pair : pairs.values()) {
            // Each card's tag is its position in the deal, so a pair is clicked through the two
            // positions recorded for one code.
            cards.findViewWithTag(String.valueOf(pair.get(0))).performClick();
            cards.findViewWithTag(String.valueOf(pair.get(1))).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("15/15", text(c, R.id.ptsJug1));
        assertEquals("MPheGanado", rival.received.get(rival.received.size() - 1));
        // Fourteen pairs are reported as MPacierto; the last of the 15 is reported as MPheGanado
        // instead.
        assertEquals(14, rival.received.stream().filter("MPacierto"::equals).count());
        // Row 1 shows the win, and the pairs leaderboard gets 300.
        assertRow(c, 1, ListaJuegosMultijugActivityTest.shows(c, R.string.mem_parejas, 1, null, 0),
                c.getString(R.string.leaderboard_find_the_pairs_multiplayer) + "=300");
    }

    @Test
    public void observCuadradosBoardFromTheOpenerEqualSquaresIsADraw() {
        Peer rival = new Peer(5);
        ContenedorOnlineActivity c = open(2);
        ShadowLooper.idleMainLooper();
        // The rival opened the room: it sends the board (all red) and at once, holding the turn, its
        // refill colours (all yellow), which come before the game has loaded.
        String red = "1".repeat(100);
        // Sent without idling: both messages wait in the queue and are handled together by the
        // idle inside send().
        rival.room.sendReliableMessage(rival, "OC" + red);
        rival.send("OCSC" + "2".repeat(100));
        assertEquals(RIVAL, text(c, R.id.txtJug2));
        // Cells 0, 1, 10 and 11 of the 100-cell board form the square; the local clicks below show
        // that the matching views are 11, 12, 21 and 22, each cell number plus 11.
        for (String cell : new String[] {"0", "1", "10", "11"}) {
            rival.send("OCCS" + cell);
        }
        // The rival's square counts 40 on its score.
        assertEquals("40", text(c, R.id.ptsJug2));
        // View 22 (cell 11) now holds the rival's refill colour 2 from the OCSC message.
        assertEquals(2, c.findViewById(22).getTag());
        // OCCT with a board passes the turn to the local side.
        rival.send("OCCT" + red);
        // By now the container's first message to the rival was its own OCSC refill colours.
        assertTrue(rival.received.get(0).startsWith("OCSC"));

        // Now the local turn: the same 2x2 square.
        for (int id : new int[] {11, 12, 21, 22}) {
            c.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("40", text(c, R.id.ptsJug1));
        // Each local click is sent as OCCS plus its cell index, in click order, after the OCSC at
        // index 0.
        assertEquals(List.of("OCCS0", "OCCS1", "OCCS10", "OCCS11"), rival.received.subList(1, 5));
        // An OCCT then follows, passing the turn back.
        assertTrue(rival.received.get(5).startsWith("OCCT"));

        // Two minutes of idle time let the game run out with both sides on 40.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertEquals(c.getString(R.string.empate), text(c, R.id.txtGanador));
        // Row 2 shows 0 won, 1 drawn and 0 lost, and the four-corners leaderboard gets 100.
        assertRow(c, 2, ListaJuegosMultijugActivityTest.shows(c, R.string.lay_titulo_obs_cuadrados, 0, 1, 0),
                c.getString(R.string.leaderboard_four_corners_multiplayer) + "=100");
    }

    @Test
    public void observEncNumRightNumbersWinAfterAMissAndSignedOutNothingIsSent() {
        ContenedorOnlineActivity c = open(3);
        // The account is cleared after the container is already open, so the sign-out happens
        // mid-game.
        W1.a_2.setSignedInAccount(null); // signed out during the game: the result is stored, nothing sent
        Peer rival = new Peer(6);
        ShadowLooper.idleMainLooper();
        rival.send("OEacierto");
        // Clicks until the container reports the win; hits counts clicks including the miss, and
        // the assertion below stops a runaway loop at 20.
        for (int hits = 0; !rival.received.contains("OEheGanado"); hits++) {
            TextView target = c.findViewById(R.id.txtNumCreado);
            ViewGroup panel = c.findViewById(R.id.rlPanelEncNum);
            View right = null, wrong = null;
            for (int i = 0; i < panel.getChildCount(); i++) {
                TextView square = (TextView) panel.getChildAt(i);
                // A square is right when both its text and its text colour match txtNumCreado;
                // wrong ends up as the last square that doesn't match.
                boolean same = square.getText().toString().equals(target.getText().toString())
                        && square.getCurrentTextColor() == target.getCurrentTextColor();
                if (same) right = square; else wrong = square;
            }
            (hits == 0 ? wrong : right).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(hits < 20);
        }
        ShadowLooper.idleMainLooper();
        // The miss was the first message sent.
        assertEquals("OEfallo", rival.received.get(0));
        // Twelve hits were reported before the win message.
        assertEquals(12, rival.received.stream().filter("OEacierto"::equals).count());
        assertEquals(c.getString(R.string.ganaste), text(c, R.id.txtGanador));
        // No leaderboard values are passed, so while signed out assertRow expects no score calls,
        // yet the row still shows the win.
        assertRow(c, 3, ListaJuegosMultijugActivityTest.shows(c, R.string.ob_encNum, 1, null, 0));
    }
}
