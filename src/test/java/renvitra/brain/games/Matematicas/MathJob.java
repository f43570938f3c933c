/*
 * Gives the Matematicas game tests their shared steps. reset() returns static app state to a fresh
 * start and begins capturing every media player created. open() walks from the launcher through
 * the splash, menu and categories to the game list and remembers it in list, which again() then
 * reuses, so open() must come first. run() advances the main looper one task at a time up to a
 * given time. The remaining helpers read and write the Puntuaciones table, report scores sent and
 * sounds played, find the showing interstitial dialog, and evaluate the arithmetic text the pairs
 * game shows.
 */
package renvitra.brain.games.Matematicas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import app.game.click.AdManager;
import app.game.click.GameDatabaseHelper;
import com.google.android.gms.internal.play_billing.AdCounter;
import config.AppFlags;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import renvitra.brain.games.CategoriasJuegosActivity;
import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.MainActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.SplashActivity;

/** Steps the Matematicas job tests share: open a game from the app's start, run timers, read records. */
final class MathJob {
    private MathJob() {
    }

    /** Sound players the games created since reset(), in order. */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Process-wide state the app keeps in statics, back to a fresh start; sounds are recorded. */
    static void reset() {
        // These values live in statics, so each test clears them here and starts with no
        // interstitial counted or requested and ads not removed.
        AdCounter.count = 0;
        AdCounter.interstitialRequested = false;
        AdManager.interstitialAd = null;
        AppFlags.adsRemoved = false;
        AppFlags.scoresChecked = false;
        k2.a_2.sent.clear();
        W1.a_2.setSignedInAccount(null);
        players.clear();
        // Gives every media source a 100 ms duration and no preparation delay, so any sound the
        // games load can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each player created is captured, so sounds() can report which resources were played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Launcher -> splash -> main menu -> play -> Matematicas -> the game's row of the list. */
    static <T extends Activity> T open(Class<T> game, int row) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        renvitra.brain.games.LauncherTest.closeWhatSplashShows(splash);
        // Runs 9 s of clock, so whatever the splash schedules in that time runs before the main
        // menu is expected.
        run(9000);
        Activity menu = next(splash, MainActivity.class);
        menu.findViewById(R.id.playButton).performClick();
        Activity categories = next(menu, CategoriasJuegosActivity.class);
        categories.findViewById(R.id.boton_clasificaciones).performClick();
        list = next(categories, ListaJuegosActivity.class);
        // Confirms the categories button opened the list in Matematicas mode.
        assertEquals("Matematicas", list.gameMode);
        return again(game, row);
    }

    /** The Matematicas list opened by the last open(). */
    static ListaJuegosActivity list;

    /** The game's row of the list again (after back). */
    static <T extends Activity> T again(Class<T> game, int row) {
        ListView rows = list.findViewById(R.id.list);
        // Clicks the given row with a null view, passing the row as both position and id.
        rows.performItemClick(null, row, row);
        return next(list, game);
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // collected once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the new activity sees the extras its caller put in.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Runs the main looper for ms of clock, task by task: a game's 1 ms timer relayouts a label on
     * every tick, and idle()/idleFor would run each next frame and so on to the timer's end.
     */
    static void run(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (SystemClock.uptimeMillis() < end) {
            // Zero means nothing is queued on the main looper.
            long next = looper.getNextScheduledTaskTime().toMillis();
            // When nothing is due before end, the clock jumps straight to end, so a 60 s run does
            // not step through idle time.
            if (next == 0 || next > end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
                break;
            }
            // Runs exactly one task at its scheduled time, then the loop checks against end again.
            looper.runOneTask();
        }
    }

    /** max_punt of the game's row in Puntuaciones, or null. */
    static String record(String nomJuego) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones")
                .getReadableDatabase();
        // The game name is bound as a query parameter.
        Cursor c = db.rawQuery("SELECT max_punt FROM puntuaciones WHERE nom_juego=?", new String[] {nomJuego});
        // Only the first matching row is read.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    static void storeRecord(String nomJuego, String value) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones")
                .getWritableDatabase();
        // punt_subida is stored as the text 'false'.
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida) VALUES (?,?,'false')",
                new Object[] {nomJuego, value});
        db.close();
    }

    /** The scores sent to Play Games, as "leaderboard id=score". */
    static List<String> submitted() {
        List<String> scores = new ArrayList<>();
        for (Object[] call : k2.a_2.sent) {
            // Keeps only the entries whose first element equals 6637, and joins elements 1 and 2
            // as id=score.
            if (call[0].equals(6637)) {
                scores.add(call[1] + "=" + call[2]);
            }
        }
        return scores;
    }

    /** The raw resources of the sounds created since the last call. */
    static List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer p : players) {
            ids.add(p.getSourceResId());
        }
        // Clearing means each call returns only the sounds since the previous call.
        players.clear();
        return ids;
    }

    /** The interstitial stand-in's full-screen placeholder, when it is showing. */
    static Dialog interstitial() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is no longer showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** Value of an arithmetic text with + - * / x and brackets, usual precedence. */
    static int eval(String text) {
        // pos is a one-element array, so the recursive parsers share and advance a single read
        // position.
        int[] pos = {0};
        String s = text.replace(" ", "");
        int v = sum(s, pos);
        // Fails if parsing stopped early, for example at an unmatched ')' or a sign it does not
        // know.
        assertEquals("whole expression read: " + text, s.length(), pos[0]);
        return v;
    }

    /**
     * Lowest precedence: + and - are applied left to right to whole products, so 8-3-2 gives 3 and
     * 2+3*4 gives 14.
     */
    private static int sum(String s, int[] p) {
        int v = product(s, p);
        while (p[0] < s.length() && (s.charAt(p[0]) == '+' || s.charAt(p[0]) == '-')) {
            char op = s.charAt(p[0]++);
            int r = product(s, p);
            v = op == '+' ? v + r : v - r;
        }
        return v;
    }

    private static int product(String s, int[] p) {
        int v = atom(s, p);
        while (p[0] < s.length() && "*/x".indexOf(s.charAt(p[0])) >= 0) {
            char op = s.charAt(p[0]++);
            int r = atom(s, p);
            // Only exact division is accepted, so 7/2 fails the test instead of truncating to 3.
            assertEquals("exact division in " + s, 0, op == '/' ? v % r : 0);
            // 'x' multiplies just like '*'.
            v = op == '/' ? v / r : v * r;
        }
        return v;
    }

    private static int atom(String s, int[] p) {
        // A bracket holds a full sum; the character after it is skipped as the closing bracket
        // without being checked.
        if (s.charAt(p[0]) == '(') {
            p[0]++;
            int v = sum(s, p);
            p[0]++;
            return v;
        }
        // Unary minus applies to the next atom only, so -2*3 reads as (-2)*3.
        if (s.charAt(p[0]) == '-') {
            p[0]++;
            return -atom(s, p);
        }
        int start = p[0];
        while (p[0] < s.length() && Character.isDigit(s.charAt(p[0]))) {
            p[0]++;
        }
        // Fails if no digit starts at this position.
        assertTrue("a number at " + start + " of " + s, p[0] > start);
        return Integer.parseInt(s.substring(start, p[0]));
    }

    /**
     * End of the signed-out round: nothing more was sent to Play Games, the interstitial shows at
     * the count of 2 and resets it, and the game is still there once the ad is closed.
     */
    static void adThenGameGoesOn(Activity game, View playButton, int sent) {
        // Nothing was appended since the size was taken before the signed-out game.
        assertEquals("signed out, nothing is sent", sent, k2.a_2.sent.size());
        assertNotNull("the interstitial shows at the count of 2", interstitial());
        // Showing the ad resets the count to 0.
        assertEquals(0, AdCounter.count);
        interstitial().dismiss();
        assertFalse(game.isFinishing());
        assertEquals(View.VISIBLE, playButton.getVisibility());
    }
}
