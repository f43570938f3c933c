/*
 * Gathers the steps the Logica tests share. It walks from the launcher intent through splash, main
 * menu and categories to the game list and into one game. It reads and writes the Puntuaciones
 * score table and counts created sounds and leaderboard submissions. reset must run before each
 * test, because the flags, the ad counters, the recorded sounds and the sent scores are static and
 * survive between tests. idle and frames move Robolectric's main-looper clock, which the games'
 * timers run on.
 */
package renvitra.brain.games.Logica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;

import app.game.click.AdManager;
import com.google.android.gms.internal.play_billing.AdCounter;
import config.AppFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import renvitra.brain.games.R;

/** Steps shared by the Logica game tests: reaching a game from the app's start, records, sounds. */
final class LogicaGames {
    /** The sounds created since reset(), oldest first. */
    static final List<DataSource> sounds = new ArrayList<>();

    private LogicaGames() {
    }

    /** Clears the process-wide state that the app and the stand-ins keep between tests. */
    static void reset() {
        AppFlags.adsRemoved = false;
        AppFlags.scoresChecked = false;
        AdCounter.count = 0;
        AdCounter.interstitialRequested = false;
        AdManager.interstitialAd = null;
        k2.a_2.sent.clear();
        W1.a_2.setSignedInAccount(null);
        // frames come with the clock: a label set on each tick of a 1 ms countdown would
        // otherwise move the clock on by itself and run the countdown out
        ShadowChoreographer.setPaused(true);
        sounds.clear();
        // Every media source is recorded here in creation order and reported as 100 ms long with
        // no preparation delay, so played can count sounds with no audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    /** How many times the raw sound was created since reset(). */
    static int played(int raw) {
        // A sound counts when its source equals this android.resource URI of the package and raw
        // id, compared with DataSource equality.
        DataSource sound = DataSource.toDataSource("android.resource://renvitra.brain.games/" + raw);
        int n = 0;
        for (DataSource s : sounds) {
            n += s.equals(sound) ? 1 : 0;
        }
        return n;
    }

    static void idle(long millis) {
        // Runs every main-looper task due within millis and moves the clock on by that much, which
        // is how the tests let game time pass.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Lets the clock run for millis while every 50 ms the running view animations are stepped, as
     * the display's drawing does (Robolectric draws nothing by itself).
     */
    static void frames(Activity activity, long millis) {
        // Runs millis / 50 + 1 steps, each followed by 50 ms of clock: millis = 100 steps at 0, 50
        // and 100 ms and runs 150 ms of clock in all.
        for (long t = 0; t <= millis; t += 50) {
            step(activity.getWindow().getDecorView());
            idle(50);
        }
    }

    private static void step(View view) {
        Animation animation = view.getAnimation();
        if (animation != null) {
            // Asking for the transformation at the current animation time is what moves the
            // animation forward and lets it reach its end.
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                step(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    /** From the launcher intent through the main menu and the categories to the Logica list. */
    static Activity list() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(renvitra.brain.games.SplashActivity.class, launch).setup().get();
        renvitra.brain.games.LauncherTest.closeWhatSplashShows(splash);
        // The clock runs 9 s so the splash's delayed work runs and it starts the main menu, which
        // next then reads.
        idle(9000);
        Activity menu = Robolectric.buildActivity(renvitra.brain.games.MainActivity.class, next(splash)).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        Activity categories = Robolectric.buildActivity(renvitra.brain.games.CategoriasJuegosActivity.class,
                next(menu)).setup().get();
        categories.findViewById(R.id.boton_logros).performClick();
        return Robolectric.buildActivity(renvitra.brain.games.ListaJuegosActivity.class, next(categories)).setup().get();
    }

    static void tapRow(Activity list, int row) {
        ListView rows = list.findViewById(R.id.list);
        // The row view comes from the list's own adapter, and the row number also serves as the
        // item id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    /** The game of the given row of the Logica list, reached from the app's start; it must open. */
    static <T extends Activity> ActivityController<T> open(Class<T> game, int row) {
        Activity list = list();
        tapRow(list, row);
        Intent intent = next(list);
        assertEquals(game.getName(), intent.getComponent().getClassName());
        // setup takes the game through create, start and resume; the 100 ms idle lets its first
        // posted work run before the test touches it.
        ActivityController<T> controller = Robolectric.buildActivity(game, intent).setup();
        idle(100);
        return controller;
    }

    static void soundOff() {
        // commit writes synchronously, so the setting is in place before the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("Sonido", false).commit();
    }

    /** max_punt stored for nom_juego, or null. */
    static String record(String key) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("Puntuaciones").getPath(), null, 0);
        Cursor c = db.rawQuery("SELECT max_punt FROM puntuaciones WHERE nom_juego=?", new String[]{key});
        // null when the game has no row yet, that is when no best was ever stored.
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    static void storeRecord(String key, String value) {
        // Going through GameDatabaseHelper creates the database and its table when missing, so a
        // record can be stored before any game has run; punt_subida is stored as 'false'.
        SQLiteDatabase db = new app.game.click.GameDatabaseHelper(RuntimeEnvironment.getApplication(), "Puntuaciones")
                .getWritableDatabase();
        db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida)VALUES (?,?,'false')",
                new Object[]{key, value});
        db.close();
    }

    /** Leaderboard submissions sent to Play Games: {leaderboard id, score}. */
    static List<Object[]> scoresSent() {
        List<Object[]> out = new ArrayList<>();
        for (Object[] call : k2.a_2.sent) {
            // Only entries whose first element equals 6637 are kept, each turned into {element 1,
            // element 2}.
            if (call[0].equals(6637)) {
                out.add(new Object[]{call[1], call[2]});
            }
        }
        return out;
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
