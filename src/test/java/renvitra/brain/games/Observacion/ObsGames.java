/*
 * Helpers shared by the Observacion game tests. freshStart() resets the app's static flags, ad
 * counters and sign-in, and pauses the choreographer so frames come only as the clock moves.
 * idle() moves the clock in 16 ms steps, so frame callbacks and timers alternate as on a device.
 * list() and start() walk from the launcher to the Observacion list and into one game, and
 * leaveTwice() raises the interstitial counter so the next game end shows an ad. sounds() and
 * submitted() each hand back what was logged since their last call and then forget it.
 */
package renvitra.brain.games.Observacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.game.click.AdManager;
import app.game.click.GameDatabaseHelper;

import com.google.android.gms.internal.play_billing.AdCounter;

import config.AppFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import renvitra.brain.games.CategoriasJuegosActivity;
import renvitra.brain.games.ListaJuegosActivity;
import renvitra.brain.games.MainActivity;
import renvitra.brain.games.R;
import renvitra.brain.games.SplashActivity;

/** Shared steps of the Observacion job tests: the way from the app's start to a game, records, sounds, Play Games. */
final class ObsGames {
    /** The sound players made, in order. */
    static final List<MediaPlayer> players = new ArrayList<>();

    private ObsGames() {
    }

    /** Process-wide state of the app and the stand-ins as at a fresh install. */
    static void freshStart() {
        AppFlags.adsRemoved = false;
        AppFlags.scoresChecked = false;
        AdCounter.count = 0;
        AdCounter.interstitialRequested = false;
        AdManager.interstitialAd = null;
        W1.a_2.setSignedInAccount(null);
        k2.a_2.sent.clear();
        // frames come with the clock: a label set on each tick of a 1 ms countdown would
        // otherwise move the clock on by itself and run the countdown out
        ShadowChoreographer.setPaused(true);
        players.clear();
        // Each new media player is collected, so sounds() can read its source resource id.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Lets ms go by, a frame at a time (the paused choreographer draws only when the clock moves). */
    static void idle(long ms) {
        for (long step; ms > 0; ms -= step) {
            // Frames of 16 ms at most; idle(40) steps 16, 16 and 8 ms.
            step = Math.min(16, ms);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
        }
    }

    /** Launcher -> splash -> main menu -> Jugar -> Observacion: the game list. */
    static ListaJuegosActivity list() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        renvitra.brain.games.LauncherTest.closeWhatSplashShows(splash);
        // Runs out the splash screen's timer so that it starts the main menu.
        idle(9000);
        Activity menu = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        Activity categories = Robolectric.buildActivity(CategoriasJuegosActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // This button opens the Observacion list.
        categories.findViewById(R.id.boton_mas_apps).performClick();
        return Robolectric.buildActivity(ListaJuegosActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
    }

    /** Taps the row of the list and opens the screen it starts (game null: checks none starts). */
    static <T extends Activity> T start(ListaJuegosActivity list, int row, Class<T> game) {
        ListView games = list.findViewById(R.id.list);
        // The row's real view from the adapter is passed, so the list's click listener gets a view
        // to read.
        games.performItemClick(games.getAdapter().getView(row, null, games), row, row);
        Intent start = shadowOf(list).getNextStartedActivity();
        if (game == null) {
            // A row that starts nothing leaves no intent.
            assertNull(start);
            return null;
        }
        assertEquals(game.getName(), start.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(game, start).setup();
        // 100 ms lets the work the game posts at startup run before the test touches it.
        idle(100);
        return controller.get();
    }

    /**
     * Opens the game of the row and leaves it twice, the second time with sound off (the list's
     * toggle, on again after): the interstitial counter goes up to 2. play, if any, runs on each
     * visit with the sound setting.
     */
    static <T extends Activity> void leaveTwice(ListaJuegosActivity list, int row, Class<T> game,
            BiConsumer<T, Boolean> play) {
        for (int i = 1; i <= 2; i++) {
            T visit = start(list, row, game);
            if (play != null) {
                // The flag is true on the first visit, which has sound on, and false on the
                // second.
                play.accept(visit, i == 1);
            }
            visit.onBackPressed();
            // Each back press raises the interstitial counter by 1, so it reads 1 and then 2.
            assertEquals(i, AdCounter.count);
            // The toggle is pressed after each visit: off before the second visit, back on after
            // it.
            list.findViewById(R.id.boton_sonido2).performClick();
        }
    }

    /** Sounds made since the last call (raw ids), forgetting them. */
    static List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (MediaPlayer player : players) {
            ids.add(shadowOf(player).getSourceResId());
        }
        players.clear();
        return ids;
    }

    /** max_punt of the game's row in Puntuaciones.puntuaciones, or null when there is none. */
    static String record(String nomJuego) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones").getReadableDatabase();
        // The cursor is closed by try-with-resources, and the database in finally even when the
        // query throws.
        try (Cursor c = db.rawQuery("SELECT max_punt FROM puntuaciones WHERE nom_juego=?", new String[]{nomJuego})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** A record left by an earlier game. */
    static void seedRecord(String nomJuego, int score) {
        SQLiteDatabase db = new GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones").getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("nom_juego", nomJuego);
        // max_punt is stored as text, as record() reads it back.
        row.put("max_punt", String.valueOf(score));
        row.put("punt_subida", "false");
        db.insert("puntuaciones", null, row);
        db.close();
    }

    /** The scores sent to Play Games leaderboards, as "leaderboard=score", forgetting them. */
    static List<String> submitted() {
        List<String> scores = new ArrayList<>();
        for (Object[] call : k2.a_2.sent) {
            if (call[0].equals(6637)) {
                scores.add(call[1] + "=" + call[2]);
            }
        }
        // Clearing the log makes each call report only scores sent after the previous one.
        k2.a_2.sent.clear();
        return scores;
    }

    /** The interstitial placeholder (a plain full-screen view) is on screen: closes it. */
    static void closeInterstitial() {
        // Only the latest dialog is checked, so the interstitial must be the last dialog shown.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("interstitial shown", ad != null && ad.isShowing()
                && ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).getClass() == View.class);
        ad.dismiss();
        // Lets the work posted on dismissal run.
        idle(10);
    }
}
