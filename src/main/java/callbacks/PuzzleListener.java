/*
 * Ends a solved binary puzzle. It locks the board, stops the clock and records the time, hides the
 * play controls, and moves the panels below the result row. It then starts a typed message and
 * schedules the result screen. Kinds other than 27 do nothing.
 */
package callbacks;

import renvitra.brain.games.R;

import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import app.animation.BinaryResultRunnable;
import app.game.click.TypewriterTextView;
import app.tasks.TaskRunnable;

import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;

import screen.ScreenUtils;

/**
 * Told by a puzzle once it is solved; kind selects the screen that target is.
 */
public final class PuzzleListener {
    public final int kind;
    public final Object target;

    public PuzzleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onPuzzleSolved() {
        switch (kind) {
            case 27: {
                // Binary puzzle: the board locks and the clock stops; the "completed" text is
                // typed after 1.5 s and the result follows after 5.5 s.
                LogicPuzzleBinaryActivity activity = (LogicPuzzleBinaryActivity) target;
                activity.boardView.setReadOnly(true);
                // The flag is set together with the read-only board, so other handlers can tell
                // the game has ended.
                activity.finished = true;
                activity.chronometer.stop();
                // Elapsed time is the clock's age at the moment it stops: a base of 10000 with now
                // at 95000 gives 85000 ms.
                activity.elapsedTime = SystemClock.elapsedRealtime() - activity.chronometer.getBase();
                activity.chronometer.setVisibility(View.INVISIBLE);
                activity.tiempoTrans.setVisibility(View.INVISIBLE);
                activity.pauseButton.setVisibility(View.INVISIBLE);
                activity.zeroButton.setVisibility(View.INVISIBLE);
                activity.oneButton.setVisibility(View.INVISIBLE);
                // The menu panels move below the result row, as in the other games.
                RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) activity.boardContainer.getLayoutParams();
                // The ABOVE rule is removed before BELOW is added, so the panel is not tied to two
                // anchors at once.
                panelParams.removeRule(RelativeLayout.ABOVE);
                panelParams.addRule(RelativeLayout.BELOW, R.id.layout_opciones);
                panelParams.setMargins(0, ScreenUtils.dpToPx(activity, 10), 0, 0);
                activity.boardContainer.setLayoutParams(panelParams);
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) activity.startButton.getLayoutParams();
                buttonParams.removeRule(RelativeLayout.ABOVE);
                buttonParams.addRule(RelativeLayout.BELOW, R.id.layout_area_juego);
                buttonParams.setMargins(0, ScreenUtils.dpToPx(activity, 20), 0, 0);
                activity.startButton.setLayoutParams(buttonParams);
                activity.hintLayout.setVisibility(View.VISIBLE);
                TypewriterTextView writer = new TypewriterTextView(activity);
                writer.setTypeface(activity.topsecret);
                writer.setTextColor(Color.GREEN);
                // Screens over 6.5 inches get 55 sp text, and the rest get 45 sp.
                writer.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.screenInches > 6.5 ? 55 : 45);
                // Characters appear one per 100 ms.
                writer.setCharacterDelay(100L);
                activity.hintLayout.addView(writer);
                // Typing starts 1.5 s after solving. The result at 5.5 s leaves about 4 s for the
                // text to appear.
                new Handler().postDelayed(new TaskRunnable(activity, writer, 25, false), 1500L);
                new Handler().postDelayed(new BinaryResultRunnable(activity, 1), 5500L);
                return;
            }
            default:
                return;
        }
    }
}
