package renvitra.brain.games.Matematicas;

import android.graphics.Rect;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import renvitra.brain.games.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Lay5ProbeTest {
    static final int[] IDS = {R.id.title_cambio, R.id.title_hint, R.id.cambio_type, R.id.money_holder, R.id.money_area,
        R.id.cambio_best, R.id.cambio_this, R.id.streak_this, R.id.answer_screen, R.id.dock_wall, R.id.scroll_container,
        R.id.difficulty_layout, R.id.coin_row_layout, R.id.hint_layout, R.id.lowerLayout, R.id.dock_home_low,
        R.id.rowLayoutTop, R.id.rowLayoutBottom, R.id.dock_home, R.id.startCambioGame, R.id.checkCambioButton, R.id.ad_container};
    static void dump(MathCambioExacto g, String when) {
        g.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(g.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(g.getWindow().getDecorView().getHeight(), View.MeasureSpec.EXACTLY));
        g.getWindow().getDecorView().layout(0,0,g.getWindow().getDecorView().getWidth(), g.getWindow().getDecorView().getHeight());
        System.out.println("== " + when + " screen " + g.getWindow().getDecorView().getWidth() + "x" + g.getWindow().getDecorView().getHeight());
        for (int id : IDS) {
            View v = g.findViewById(id);
            if (v == null) { System.out.println(g.getResources().getResourceEntryName(id) + " null"); continue; }
            int[] loc = new int[2]; v.getLocationInWindow(loc);
            System.out.println(String.format("%-20s shown=%-5s y=%4d..%4d x=%4d..%4d", g.getResources().getResourceEntryName(id), v.isShown(), loc[1], loc[1]+v.getHeight(), loc[0], loc[0]+v.getWidth()));
        }
    }
    @Test
    public void probe() {
        MathJob.reset();
        MathCambioExacto g = Robolectric.buildActivity(MathCambioExacto.class).setup().get();
        dump(g, "menu");
        g.playButton.performClick();
        MathJob.run(100);
        dump(g, "play");
        MathJob.run(62_500);
        dump(g, "end");
    }
}
