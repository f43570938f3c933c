/*
 * Robolectric tests of the brain test. The first goes from splash through the menu into
 * TestActivity. It plays the calculation and secret-code games for real and feeds the others
 * canned result intents, then checks both result pages. The second feeds edge values straight into
 * TestActivity. Time moves only through run, which idles the main looper, and the choreographer is
 * paused in setUp. Each game result must be passed back by hand with receiveResult for
 * TestActivity to continue.
 */
package renvitra.brain.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.onboarding.OnboardingIntroFragment;
import app.onboarding.OnboardingPageFragment;
import handlers.CalcuKeypadListener;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import renvitra.brain.games.Logica.LogicCodigoSecretoActivity;
import renvitra.brain.games.Logica.LogicPanelOcultoActivity;
import renvitra.brain.games.Matematicas.MathCalcu;
import renvitra.brain.games.Matematicas.MathSigno;
import renvitra.brain.games.Memoria.MemMemoriaInmediataActivity;
import renvitra.brain.games.Memoria.MemRecordarCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationCuadradosActivity;
import renvitra.brain.games.Observacion.ObservationParejasActivity;

/** The brain test: main menu -> TestActivity -> eight games in TEST mode -> the two results pages. */
@RunWith(RobolectricTestRunner.class)
public class BrainTestTest {

    /**
     * Runs the main looper's tasks due within ms milliseconds and moves its clock on by that much.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The screen that from started, which must be the expected one. */
    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the queue, so each start is checked once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The game the test started: the expected one, with the TEST extra and request code 1. */
    private static Intent game(TestActivity test, Class<?> expected) {
        // Also takes the started-for-result entry off the queue; the request code must be 1 and
        // the TEST extra "test".
        ShadowActivity.IntentForResult started = shadowOf(test).getNextStartedActivityForResult();
        assertNotNull(expected.getSimpleName() + " started", started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals("test", started.intent.getStringExtra("TEST"));
        assertEquals(1, started.requestCode);
        return started.intent;
    }

    /** What a game's test-mode end hands back: its own intent with the result extras. */
    private static Intent result(Intent launched, String... extras) {
        // Copies the launched intent and adds key-value pairs: ("puntuacion", "200") sets
        // puntuacion to "200". An odd number of strings throws on the missing value.
        Intent data = new Intent(launched);
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        return data;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Types a number on the calculator keypad (btn1..btn10 carry the digits). */
    private static void type(MathCalcu calcu, int number) {
        for (char digit : String.valueOf(number).toCharArray()) {
            // Keys are found by their label, not by a fixed id, so each digit is typed whichever
            // key shows it.
            for (int i = 1; i <= 10; i++) {
                Button key = calcu.findViewById(calcu.getResources().getIdentifier("btn" + i, "id", calcu.getPackageName()));
                if (text(key).equals(String.valueOf(digit))) {
                    key.performClick();
                    break;
                }
            }
        }
    }

    private static int expected(MathCalcu calcu) {
        Button key = calcu.findViewById(calcu.getResources().getIdentifier("btn1", "id", calcu.getPackageName()));
        // The expected answer is read from the keypad listener shared through btn1.
        return ((CalcuKeypadListener) shadowOf(key).getOnClickListener()).expectedResult;
    }

    private static void assertMedal(int mipmap, ImageView image) {
        assertEquals(mipmap, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** Drags the results pager by its width, as a finger does: -1 on to page 1, 1 back to page 0. */
    private static void swipe(TestActivity test, int direction) {
        test.pager.beginFakeDrag();
        // Ten steps of a tenth of the width each, one 16 ms frame apart, move the pager by one
        // whole page.
        for (int i = 0; i < 10; i++) {
            test.pager.fakeDragBy(direction * test.pager.getWidth() / 10f);
            run(16);
        }
        test.pager.endFakeDrag();
        // The extra second lets the page settle before its views are checked.
        run(1000);
    }

    @Before
    public void setUp() {
        // Frames wait for the clock: otherwise each frame moves the clock on by itself, and the
        // games' 1 ms timers run out inside a single idle.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void menuButtonRunsTheEightGamesAndShowsBothResultPages() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("renvitra.brain.games");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        LauncherTest.closeWhatSplashShows(splash);
        // Nine seconds let the splash screen move on to the menu.
        run(9000);
        Activity menu = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup().get();
        menu.findViewById(R.id.scoresButton).performClick();
        TestActivity test = Robolectric.buildActivity(TestActivity.class, next(menu, TestActivity.class)).setup().get();
        assertEquals(View.VISIBLE, test.mainButton.getVisibility());
        assertEquals(View.VISIBLE, test.logoImage.getVisibility());
        assertEquals(View.GONE, test.testLayout.getVisibility());
        assertEquals(View.GONE, test.resultsLayout.getVisibility());

        // Game 1, played for real in TEST mode: a right answer, a wrong one, then time runs out.
        test.mainButton.performClick();
        Intent calcuIntent = game(test, MathCalcu.class);
        MathCalcu calcu = Robolectric.buildActivity(MathCalcu.class, calcuIntent).setup().get();
        // countdownTimer stays null until the 3-2-1 countdown ends and the game starts.
        while (calcu.countdownTimer == null) {
            run(100); // the 3-2-1 countdown
        }
        type(calcu, expected(calcu));
        // The wrong answer is one away but keeps its tens: 19 becomes 18 and 23 becomes 24.
        int wrong = expected(calcu) % 10 == 9 ? expected(calcu) - 1 : expected(calcu) + 1;
        type(calcu, wrong);
        int score1 = calcu.score;
        assertTrue(score1 > 0);
        // 61 seconds let the game's time run out, so it finishes and sets its result.
        run(61_000);
        assertTrue(calcu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calcu).getResultCode());
        Intent calcuResult = shadowOf(calcu).getResultIntent();
        assertEquals(String.valueOf(score1), calcuResult.getStringExtra("puntuacion"));
        assertEquals("1", calcuResult.getStringExtra("correctas"));
        assertEquals("1", calcuResult.getStringExtra("fallos"));
        // Robolectric does not return results by itself, so each game's result is handed to the
        // test here.
        shadowOf(test).receiveResult(calcuIntent, Activity.RESULT_OK, calcuResult);

        // The page between games: seven to go, the next one named; pass opens it.
        assertEquals(View.VISIBLE, test.testLayout.getVisibility());
        assertTrue(text(test.scoreLabel).startsWith("7"));
        assertEquals(test.getString(R.string.menu_name2), text(test.instructionLabel));
        test.secondButton.performClick();
        Intent signoIntent = game(test, MathSigno.class);

        // Game 2 left with back: the start page again, and its button begins at game 1.
        MathSigno signo = Robolectric.buildActivity(MathSigno.class, signoIntent).setup().get();
        signo.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(signo).getResultCode());
        // A cancelled result sends the test back to its start page.
        shadowOf(test).receiveResult(signoIntent, Activity.RESULT_CANCELED, shadowOf(signo).getResultIntent());
        assertEquals(View.GONE, test.testLayout.getVisibility());
        assertEquals(View.VISIBLE, test.mainButton.getVisibility());
        assertEquals(View.VISIBLE, test.scrollView.getVisibility());
        test.mainButton.performClick();
        calcuIntent = game(test, MathCalcu.class);
        shadowOf(test).receiveResult(calcuIntent, Activity.RESULT_OK, result(calcuIntent,
                "puntuacion", String.valueOf(score1), "correctas", "1", "fallos", "1"));
        // Starting again restarts the count, so the first game's result leaves seven to go once
        // more.
        assertTrue("seven games to go, as the first time", text(test.scoreLabel).startsWith("7"));

        // Each row holds the game expected next, the name shown after its result (the following
        // game's), and its extras. null means the game is played for real; the last name is never
        // checked.
        Object[][] rest = {
                {MathSigno.class, R.string.menu_name3, new String[] {"puntuacion", "6100", "correctas", "40", "fallos", "2"}},
                {MemMemoriaInmediataActivity.class, R.string.menu_name4, new String[] {"puntuacion", "3000"}},
                {MemRecordarCuadradosActivity.class, R.string.menu_name7, new String[] {"puntuacion", "3001"}},
                {ObservationCuadradosActivity.class, R.string.menu_name8, new String[] {"puntuacion", "2600"}},
                {ObservationParejasActivity.class, R.string.menu_name5, new String[] {"puntuacion", "2900"}},
                {LogicCodigoSecretoActivity.class, R.string.menu_name6, null},
                {LogicPanelOcultoActivity.class, 0, new String[] {"puntuacion", "200"}},
        };
        int left = 7;
        for (Object[] step : rest) {
            test.secondButton.performClick();
            Intent launched = game(test, (Class<?>) step[0]);
            Intent data;
            if (step[2] == null) {
                // Game 7, solved for real after 30 s: it returns the seconds used.
                LogicCodigoSecretoActivity codigo = Robolectric.buildActivity(LogicCodigoSecretoActivity.class, launched).setup().get();
                while (codigo.secretCode == null) {
                    run(100); // the 3-2-1 countdown
                }
                run(30_000);
                for (int i = 0; i < codigo.secretCode.length(); i++) {
                    TextView cell = (TextView) codigo.cellViews.get(i);
                    // Each cell is tapped as many times as its secret digit, so '3' means three
                    // taps.
                    for (int taps = codigo.secretCode.charAt(i) - '0'; taps > 0; taps--) {
                        cell.performClick();
                    }
                }
                ((View) codigo.rowIndicatorViews.get(0)).performClick();
                run(10_000);
                assertTrue(codigo.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(codigo).getResultCode());
                data = shadowOf(codigo).getResultIntent();
                // The game returns the 30 seconds used as its score.
                assertEquals("30", data.getStringExtra("puntuacion"));
            } else {
                data = result(launched, (String[]) step[2]);
            }
            shadowOf(test).receiveResult(launched, Activity.RESULT_OK, data);
            // After the last game left reaches 0, and the results replace the page between games.
            if (--left > 0) {
                assertTrue(text(test.scoreLabel).startsWith(String.valueOf(left)));
                assertEquals(test.getString((Integer) step[1]), text(test.instructionLabel));
            }
        }

        // The results: page 0 per pair, page 1 overall.
        assertEquals(View.VISIBLE, test.resultsLayout.getVisibility());
        assertEquals(View.GONE, test.testLayout.getVisibility());
        run(1000);
        OnboardingPageFragment page = (OnboardingPageFragment) test.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("- " + test.getString(R.string.menu_name1) + ": " + score1, text(page.subtitle1));
        assertEquals("- " + test.getString(R.string.menu_name2) + ": 6100", text(page.subtitle2));
        assertEquals(String.valueOf(score1 + 6100), text(page.title2));
        // score1 at most 400 keeps the pair at or below 6500, which the second test shows still
        // earns ship_golds.
        assertTrue(score1 <= 400);
        assertMedal(R.mipmap.ship_golds, page.rootView.findViewById(R.id.resultImage2));
        assertEquals("- " + test.getString(R.string.menu_name3) + ": 3000", text(page.subtitle3));
        assertEquals("- " + test.getString(R.string.menu_name4) + ": 3001", text(page.subtitle4));
        assertEquals("6001", text(page.title4));
        assertMedal(R.mipmap.ship_silver, page.rootView.findViewById(R.id.resultImage));
        assertEquals("- " + test.getString(R.string.menu_name7) + ": 2600", text(page.subtitle5));
        assertEquals("- " + test.getString(R.string.menu_name8) + ": 2900", text(page.subtitle6));
        assertEquals("5500", text(page.title6));
        assertMedal(R.mipmap.ship_bronze, page.rootView.findViewById(R.id.resultImage4));
        // Logic points from the seconds used: (180 - 30) * 10 + 3000 and (240 - 200) * 10 + 3000.
        assertEquals("- " + test.getString(R.string.menu_name5) + ": 4500", text(page.subtitle7));
        assertEquals("- " + test.getString(R.string.menu_name6) + ": 3400", text(page.subtitle8));
        assertEquals("7900", text(page.title8));
        assertMedal(R.mipmap.ship_gold, page.rootView.findViewById(R.id.resultImage3));

        // Page 1: the math games' answers, the points of all eight, the grade from them.
        swipe(test, -1);
        assertEquals(1, test.pager.getCurrentItem());
        OnboardingIntroFragment intro = (OnboardingIntroFragment) test.getSupportFragmentManager().findFragmentByTag("f1");
        // 41 correct of 44 answered (1 + 40 and 1 + 2 errors) rounds to 93 percent.
        assertEquals("- " + test.getString(R.string.test_result3) + " 93%", text(intro.subtitle1)); // 41 of 44
        assertEquals("- " + test.getString(R.string.test_result4) + " 41", text(intro.subtitle2));
        assertEquals("* " + test.getString(R.string.test_result_text1b) + " " + test.getString(R.string.test_result_text2c),
                text(intro.subtitle3));
        assertTrue(text(intro.subtitle4).endsWith(": 6001"));
        assertTrue(text(intro.subtitle5).endsWith(": 5500"));
        assertTrue(text(intro.subtitle6).endsWith(": 7900"));
        // The grade is points * 100 / 29000, truncated; score1 shifts it slightly but keeps it in
        // the band checked below.
        int points = score1 + 6100 + 6001 + 5500 + 7900;
        assertEquals(test.getString(R.string.lay_puntos) + ": " + points, text(intro.title2));
        // About 88 of 100 (the four gold totals make 100): the second band.
        assertMedal(R.mipmap.ship_golds, intro.rootView.findViewById(R.id.testResultImage));
        assertEquals(test.getString(R.string.test_result_end1b), text(intro.title3));

        // Back and forth: the pages keep what they show.
        swipe(test, 1);
        swipe(test, -1);
        assertEquals(test.getString(R.string.lay_puntos) + ": " + points, text(intro.title2));
    }

    /**
     * The results rules at their edges: unsolved logic games ("0") give no points, the medal
     * cut-offs are strict, and math games with no answers give 0% without failing.
     */
    @Test
    public void unsolvedLogicGamesScoreNothingAndCutOffsAreStrict() {
        // Built directly, without splash or menu; the result intents alone drive the test.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // In game order, pairs give 6400 + 100 = 6500, 2000 + 2000 = 4000 and 4000 + 4501 = 8501.
        // "0" marks both logic games unsolved.
        String[][] results = {
                {"puntuacion", "6400", "correctas", "0", "fallos", "0"}, {"puntuacion", "100", "correctas", "0", "fallos", "0"},
                {"puntuacion", "2000"}, {"puntuacion", "2000"}, {"puntuacion", "4000"}, {"puntuacion", "4501"},
                {"puntuacion", "0"}, {"puntuacion", "0"}};
        test.mainButton.performClick();
        for (int i = 0; i < results.length; i++) {
            // mainButton starts the first game and secondButton each of the rest.
            if (i > 0) {
                test.secondButton.performClick();
            }
            Intent launched = shadowOf(test).getNextStartedActivityForResult().intent;
            shadowOf(test).receiveResult(launched, Activity.RESULT_OK, result(launched, results[i]));
        }
        run(1000);
        OnboardingPageFragment page = (OnboardingPageFragment) test.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("6500", text(page.title2));
        assertMedal(R.mipmap.ship_golds, page.rootView.findViewById(R.id.resultImage2));
        assertEquals("4000", text(page.title4));
        assertMedal(R.mipmap.ship_box, page.rootView.findViewById(R.id.resultImage));
        assertEquals("8501", text(page.title6));
        assertMedal(R.mipmap.ship_gold, page.rootView.findViewById(R.id.resultImage4));
        assertEquals("- " + test.getString(R.string.menu_name5) + ": 0", text(page.subtitle7));
        assertEquals("- " + test.getString(R.string.menu_name6) + ": 0", text(page.subtitle8));
        assertMedal(R.mipmap.ship_box, page.rootView.findViewById(R.id.resultImage3));

        swipe(test, -1);
        OnboardingIntroFragment intro = (OnboardingIntroFragment) test.getSupportFragmentManager().findFragmentByTag("f1");
        // Both math games report no answers, so the percentage is 0 instead of a division by zero.
        assertEquals("- " + test.getString(R.string.test_result3) + " 0%", text(intro.subtitle1));
        assertEquals("* " + test.getString(R.string.test_result_text1c2) + " " + test.getString(R.string.test_result_text2c2),
                text(intro.subtitle3));
        // 6500 + 4000 + 8501 with no logic points makes 19001, and 19001 * 100 / 29000 truncates
        // to 65.
        assertEquals(test.getString(R.string.lay_puntos) + ": 19001", text(intro.title2));
        assertMedal(R.mipmap.ship_bronze, intro.rootView.findViewById(R.id.testResultImage)); // 65 of 100
        assertEquals(test.getString(R.string.test_result_end2c2), text(intro.title3));
    }
}
