package renvitra.brain.games.Matematicas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Rev2ProbeTest {
    static void walk(Activity a, View v, StringBuilder shown, StringBuilder lost) {
        String name = v.getId() > 0 ? safe(a, v.getId()) : null;
        String txt = v instanceof TextView ? String.valueOf(((TextView) v).getText()).replace('\n', ' ') : "";
        if (txt.length() > 25) txt = txt.substring(0, 25);
        int[] loc = new int[2]; v.getLocationInWindow(loc);
        String d = String.format("%s[%s] y=%d..%d x=%d..%d", name == null ? v.getClass().getSimpleName() : name, txt, loc[1], loc[1] + v.getHeight(), loc[0], loc[0] + v.getWidth());
        if (v.isShown()) { if (name != null || txt.length() > 0) shown.append("  ").append(d).append('\n'); }
        else if (v.getVisibility() == View.VISIBLE && name != null) lost.append("  ").append(d).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(a, ((ViewGroup) v).getChildAt(i), shown, lost);
    }
    static String safe(Activity a, int id) { try { return a.getResources().getResourceEntryName(id); } catch (Exception e) { return "#" + id; } }
    static void dump(Activity g, String when) {
        View root = g.findViewById(android.R.id.content);
        View dv = g.getWindow().getDecorView();
        dv.measure(View.MeasureSpec.makeMeasureSpec(dv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dv.getHeight(), View.MeasureSpec.EXACTLY));
        dv.layout(0, 0, dv.getWidth(), dv.getHeight());
        StringBuilder s = new StringBuilder(), l = new StringBuilder();
        walk(g, root, s, l);
        System.out.println("==== " + g.getClass().getSimpleName() + " " + when + " " + dv.getWidth() + "x" + dv.getHeight() + "\n SHOWN\n" + s + " VISIBLE-BUT-HIDDEN\n" + l);
    }
    interface Start { void go(Activity a); }
    static void probe(Class<? extends Activity> c, Start start, long end) {
        MathJob.reset();
        Activity g = Robolectric.buildActivity(c).setup().get();
        dump(g, "menu");
        start.go(g);
        MathJob.run(3000);
        dump(g, "play");
        MathJob.run(end);
        dump(g, "end");
    }
    @Test public void signo() { probe(MathSigno.class, a -> ((MathSigno) a).playButton.performClick(), 62_000); }
    @Test public void calcu() { probe(MathCalcu.class, a -> ((MathCalcu) a).startButton.performClick(), 62_000); }
    @Test public void brain() { probe(MathBrainMachine.class, a -> ((MathBrainMachine) a).startButton.performClick(), 62_000); }
    @Test public void romanos() { probe(MathNumRomanosActivity.class, a -> ((MathNumRomanosActivity) a).startButton.performClick(), 122_000); }
    @Test public void agilidad() { probe(MathAgilidadMentalActivity.class, a -> ((MathAgilidadMentalActivity) a).startButton.performClick(), 92_000); }
    @Test public void calculo() { probe(MathCalculoMentalActivity.class, a -> ((MathCalculoMentalActivity) a).mainButton.performClick(), 140_000); }
    @Test public void parejas() { probe(MathParejasActivity.class, a -> ((MathParejasActivity) a).BT_start.performClick(), 62_000); }
}
