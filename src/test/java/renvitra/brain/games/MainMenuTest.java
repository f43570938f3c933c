/*
 * Drives the main menu and the screens it opens as a user would, building each started activity
 * from the intent the previous one started. Preferences such as Sonido, Vibracion, Google_play,
 * Idioma and msg_valorar are read back to see what a tap stored. Drawable resource ids show which
 * icon a button wears. Sign-in goes through the SignInHubActivity that the menu starts for a
 * result, and its outcome follows the account each test sets beforehand. A fixed screen
 * configuration and an account cleared around every test keep the runs independent.
 */
package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.game.click.GameDatabaseHelper;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import renvitra.brain.games.multijugador.ListaJuegosMultijugActivity;

/** The main menu's jobs, driven from the main menu as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainMenuTest {
    /**
     * Maps each built activity to its controller so lifecycle steps can later be driven on that
     * same screen; static, so tearDown must clear it or screens would pass into the next test.
     */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // No account before and after each test, so a sign-in never carries over.
        W1.a_2.setSignedInAccount(null);
    }

    @After
    public void tearDown() {
        W1.a_2.setSignedInAccount(null);
        screens.clear();
    }

    @Test
    public void privacyDialogAcceptedOnceAndLinkOpensPolicy() {
        MainActivity menu = startMenu();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The consent link starts the policy screen while the dialog stays up; the accept button
        // is then tapped on the same dialog.
        dialog.findViewById(R.id.consent_url).performClick();
        Activity policy = open(menu, PoliticaPrivacidadActivity.class);
        assertFalse(policy.isFinishing());

        dialog.findViewById(R.id.botonAceptarConsent).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("aceptadoPrivacidad", false));
        // Counting every dialog shown so far, not just the latest, proves that the second start
        // adds none.
        int shown = ShadowDialog.getShownDialogs().size();
        startMenu();
        assertEquals("the dialog does not come back", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void soundAndVibrationTogglesOnEveryScreen() {
        // An account is set because the two-player button opens its list only when signed in, as
        // twoPlayerButtonNeedsSignInAndNetwork shows.
        W1.a_2.setSignedInAccount("player@example.com");
        MainActivity menu = startMenu();
        toggles(menu, R.id.button_sound, R.drawable.sound_on, R.drawable.sound_off,
                R.id.button_vibration, R.drawable.vibration_on, R.drawable.vibration_off);
        Activity categories = clickOpen(menu, R.id.playButton, CategoriasJuegosActivity.class);
        toggles(categories, R.id.boton_sonido, R.drawable.sound_normal, R.drawable.sound_disabled,
                R.id.boton_vibracion, R.drawable.vibration_normal, R.drawable.vibration_disabled);
        Activity list = clickOpen(categories, R.id.boton_clasificaciones, ListaJuegosActivity.class);
        toggles(list, R.id.boton_sonido2, R.drawable.sound_normal, R.drawable.sound_disabled,
                R.id.boton_vibracion2, R.drawable.vibration_normal, R.drawable.vibration_disabled);
        Activity test = clickOpen(menu, R.id.scoresButton, TestActivity.class);
        toggles(test, R.id.soundButton, R.mipmap.ship_sound, R.mipmap.ship_nosound,
                R.id.vibrationButton, R.mipmap.ship_vibration, R.mipmap.ship_novibration);
        Activity twoPlayer = clickOpen(menu, R.id.multiplayerButton, ListaJuegosMultijugActivity.class);
        toggles(twoPlayer, R.id.cambio_sonido, R.drawable.boton_soundon, R.drawable.boton_soundoff,
                R.id.cambio_vibracion, R.drawable.boton_vibrationon, R.drawable.boton_vibrationoff);
    }

    /** Each tap flips the preference and the icon; the state comes back when the screen restarts. */
    private void toggles(Activity screen, int sound, int soundOn, int soundOff, int vibration, int vibrationOn,
            int vibrationOff) {
        String[] keys = {"Sonido", "Vibracion"};
        int[][] ids = {{sound, soundOn, soundOff}, {vibration, vibrationOn, vibrationOff}};
        // Each pass turns one switch off and back on, so both preferences end true and the next
        // screen again starts from its on icons. The rebuild between the two taps, from the
        // screen's own intent, checks that the icon comes from the stored preference.
        for (int i = 0; i < 2; i++) {
            assertEquals(ids[i][1], icon(screen, ids[i][0]));
            screen.findViewById(ids[i][0]).performClick();
            assertFalse(prefs.getBoolean(keys[i], true));
            assertEquals(ids[i][2], icon(screen, ids[i][0]));
            Activity again = build(screen.getClass(), screen.getIntent());
            assertEquals("kept after a restart", ids[i][2], icon(again, ids[i][0]));
            again.findViewById(ids[i][0]).performClick();
            assertTrue(prefs.getBoolean(keys[i], false));
            assertEquals(ids[i][1], icon(again, ids[i][0]));
        }
    }

    @Test
    public void playGamesPanelYesSignsInThroughTheStandIn() {
        MainActivity menu = startMenuWithPlayGames();
        // The account is set before the Yes tap so the sign-in answer succeeds; the failure test
        // leaves it unset.
        W1.a_2.setSignedInAccount("player@example.com");
        menu.findViewById(R.id.googlePlay_SI_checkBox).performClick();
        assertTrue(prefs.getBoolean("Google_play", false));
        assertEquals(View.GONE, menu.findViewById(R.id.googlePlay_RelativeLayout).getVisibility());
        answerSignIn(menu);
        assertFalse(menu.signingIn);
        assertTrue(prefs.getBoolean("Google_play", false));
        assertNull(ShadowToast.getLatestToast());
        assertNotNull("back from sign-in, the silent sign-in gives the clients", menu.leaderboardsClient);
    }

    @Test
    public void playGamesSignInFailureStoresNoAndShowsItsMessage() {
        MainActivity menu = startMenuWithPlayGames();
        menu.findViewById(R.id.googlePlay_SI_checkBox).performClick();
        // No account is set in this test, so the sign-in screen answers with a failure.
        answerSignIn(menu);
        assertFalse(prefs.getBoolean("Google_play", true));
        assertEquals(menu.getString(R.string.signin_other_error), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.signingIn);
    }

    @Test
    public void playGamesPanelNoStoresNo() {
        MainActivity menu = startMenuWithPlayGames();
        menu.findViewById(R.id.googlePlay_NO_checkBox).performClick();
        assertFalse(prefs.getBoolean("Google_play", true));
        assertEquals(View.GONE, menu.findViewById(R.id.googlePlay_RelativeLayout).getVisibility());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void silentSignInOnResumeGivesTheClients() {
        prefs.edit().putBoolean("Google_play", true).commit();
        W1.a_2.setSignedInAccount("player@example.com");
        MainActivity menu = startMenu();
        // Idling runs the posted sign-in work so the clients exist before they are checked; the
        // categories screen gets its own clients the same way.
        ShadowLooper.idleMainLooper();
        assertNotNull(menu.leaderboardsClient);
        assertNotNull(menu.achievementsClient);
        assertNull("no interactive sign-in", shadowOf(menu).getNextStartedActivityForResult());
        CategoriasJuegosActivity categories = clickOpen(menu, R.id.playButton, CategoriasJuegosActivity.class);
        ShadowLooper.idleMainLooper();
        assertNotNull(categories.leaderboardsClient);
        assertNotNull(categories.achievementsClient);
    }

    @Test
    public void settingsOfEachScreenAndTheRestartThatSignsInOrOut() {
        W1.a_2.setSignedInAccount("player@example.com");
        MainActivity menu = startMenu();
        Activity categories = clickOpen(menu, R.id.playButton, CategoriasJuegosActivity.class);
        Activity list = clickOpen(categories, R.id.boton_clasificaciones, ListaJuegosActivity.class);
        Activity test = clickOpen(menu, R.id.scoresButton, TestActivity.class);
        Activity twoPlayer = clickOpen(menu, R.id.multiplayerButton, ListaJuegosMultijugActivity.class);
        // These four clicks only check that each screen's settings button opens
        // PreferencesActivity; the screens opened are not used further.
        clickOpen(categories, R.id.boton_cuadrados, PreferencesActivity.class);
        clickOpen(list, R.id.boton_cuadrados2, PreferencesActivity.class);
        clickOpen(test, R.id.thirdButton, PreferencesActivity.class);
        clickOpen(twoPlayer, R.id.menu, PreferencesActivity.class);

        // Google Play on: back in the main menu it signs in.
        PreferencesActivity settings = clickOpen(menu, R.id.achievementsButton, PreferencesActivity.class);
        ListView rows = settings.getListView();
        // Rows 0, 1 and 3 flip the three switches checked below, row 3 being Google_play as the
        // later single tap shows; row 2 opens the language list, so it is tapped last and its
        // dialog is the latest one.
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 1, 1);
        rows.performItemClick(null, 3, 3);
        rows.performItemClick(null, 2, 2);
        // The list dismisses itself through a post on its window, which Robolectric does not attach.
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 of the list stores "Français" in Idioma.
        shadowOf(languages).clickOnItem(2);
        languages.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("Sonido", true));
        assertFalse(prefs.getBoolean("Vibracion", true));
        assertTrue(prefs.getBoolean("Google_play", false));
        assertEquals("Français", prefs.getString("Idioma", null));
        back(settings);
        // Leaving settings starts a fresh MainActivity that carries google_play = "true" and
        // already shows the French labels and the sound-off icon set earlier.
        MainActivity restarted = open(settings, MainActivity.class);
        assertEquals("true", restarted.getIntent().getStringExtra("google_play"));
        assertEquals(R.drawable.sound_off, icon(restarted, R.id.button_sound));
        assertEquals("Jouer", ((TextView) restarted.findViewById(R.id.playButton)).getText().toString());
        answerSignIn(restarted);
        assertTrue(prefs.getBoolean("Google_play", false));
        assertNotNull(restarted.leaderboardsClient);
        Activity frenchCategories = clickOpen(restarted, R.id.playButton, CategoriasJuegosActivity.class);
        ListaJuegosActivity frenchList = clickOpen(frenchCategories, R.id.boton_clasificaciones, ListaJuegosActivity.class);
        ListView games = frenchList.findViewById(R.id.list);
        View calculator = games.getAdapter().getView(0, null, games);
        assertEquals("Fais les calculs avant la fin du temps.",
                ((TextView) calculator.findViewById(R.id.tv_description)).getText().toString());

        // Google Play off: back in the main menu it signs out.
        settings = clickOpen(restarted, R.id.achievementsButton, PreferencesActivity.class);
        // A single tap on row 3 turns Google_play back off, and the next start of the menu signs
        // out.
        settings.getListView().performItemClick(null, 3, 3);
        back(settings);
        restarted = open(settings, MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertNull(W1.a_2.p(restarted));
        assertFalse(prefs.getBoolean("Google_play", true));
        assertEquals(restarted.getString(R.string.desconectado), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptAfterTenScoredGamesUntilItsBoxIsTicked() {
        SQLiteDatabase db = new GameDatabaseHelper(app, "Puntuaciones").getWritableDatabase();
        // Ten scored games are stored first; the prompt also waits for the sixth start of the
        // menu, as the loop below checks.
        for (int game = 0; game < 10; game++) {
            db.execSQL("INSERT INTO puntuaciones (nom_juego,max_punt,punt_subida) VALUES (?,'100','false')",
                    new Object[] {"game" + game});
        }
        db.close();
        // Preferences carry over between these starts, so the sixth startMenu is the first to show
        // the prompt.
        for (int start = 0; start < 5; start++) {
            startMenu();
            assertNull("not during the first starts", ShadowAlertDialog.getLatestAlertDialog());
        }
        startMenu();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.valorarApp_titulo), shadowOf(prompt).getTitle().toString());
        ((CheckBox) prompt.findViewById(R.id.checkbox)).setChecked(true);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("msg_valorar", true));
        // Clearing Robolectric's record of alert dialogs makes getLatestAlertDialog null again, so
        // the check below sees only a dialog from the next start.
        ShadowAlertDialog.reset();
        startMenu();
        assertNull("it shows no more", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void twoPlayerButtonNeedsSignInAndNetwork() {
        MainActivity menu = startMenu();
        menu.findViewById(R.id.multiplayerButton).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.multijugador), shadowOf(ask).getTitle().toString());
        // Without an account the button only shows the multijugador dialog and starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());

        W1.a_2.setSignedInAccount("player@example.com");
        clickOpen(menu, R.id.multiplayerButton, ListaJuegosMultijugActivity.class);

        // Wi-Fi, mobile and the active network are all reported disconnected, so the menu sees no
        // connection even though an account is set.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo none = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, none);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, none);
        shadowOf(cm).setActiveNetworkInfo(none);
        menu.findViewById(R.id.multiplayerButton).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(app.getString(R.string.conectate_google), ShadowToast.getTextOfLatestToast());
    }

    private MainActivity startMenu() {
        return build(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume; keeping its controller lets
        // answerSignIn pause and resume that same instance.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** First start on a device with the Play Games app: the panel asks whether to connect. */
    private MainActivity startMenuWithPlayGames() {
        PackageInfo games = new PackageInfo();
        games.packageName = "com.google.android.play.games";
        games.applicationInfo = new ApplicationInfo();
        games.applicationInfo.packageName = games.packageName;
        // Registering a package with the Play Games name is enough for the menu to show the
        // connect panel on first start.
        shadowOf(app.getPackageManager()).installPackage(games);
        MainActivity menu = startMenu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.googlePlay_RelativeLayout).getVisibility());
        return menu;
    }

    /** Runs the stand-in sign-in screen that the activity started, hands its answer back and resumes. */
    private static void answerSignIn(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), request.intent.getComponent().getClassName());
        // The activity is paused while the sign-in screen is built and resumed only after
        // receiveResult delivers the answer, so the result arrives before the resume, in the same
        // order as on a device.
        screens.get(activity).pause();
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).setup().get();
        // The result code and intent are whatever the built SignInHubActivity set; as the Yes and
        // failure tests show, that follows the account set for the test.
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        screens.get(activity).resume();
        ShadowLooper.idleMainLooper();
    }

    /** Back on a screen that another one opened (not the root of its task). */
    private static void back(Activity screen) {
        shadowOf(screen).setIsTaskRoot(false);
        screen.onBackPressed();
    }

    private static <T extends Activity> T clickOpen(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return open(from, screen);
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The started intent must name exactly the expected class; the screen is then built from
        // that very intent, extras included.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return build(screen, next);
    }

    private static int icon(Activity screen, int button) {
        // Compares the resource id the background drawable was created from, so the test checks
        // which icon is set, not how it is drawn.
        return shadowOf(screen.findViewById(button).getBackground()).getCreatedFromResId();
    }
}
