/*
 * Touch handling by mode. Mode 0 shows the logic puzzle's info panel and preview image while a
 * finger is down and hides them on release. Any other mode works on a popup overlay. A press
 * inside the showing popup schedules its dismiss task after 250 ms, and a release cancels it. So
 * only a press held for at least 250 ms runs the task.
 */
package app.animation;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import renvitra.brain.games.Logica.LogicPuzzleActivity;

import widget.DelayedDismissRunnable;
import widget.PopupOverlay;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int mode;
    public final Object target;

    public ViewTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                LogicPuzzleActivity activity = (LogicPuzzleActivity) target;
                boolean handled = false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    activity.infoPanel.setVisibility(View.VISIBLE);
                    activity.previewImage.setVisibility(View.VISIBLE);
                    // Returning true only for ACTION_DOWN claims the gesture, so the matching
                    // ACTION_UP is delivered here and hides the panel again.
                    handled = true;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    activity.infoPanel.setVisibility(View.INVISIBLE);
                    activity.previewImage.setVisibility(View.INVISIBLE);
                }
                return handled;

            default:
                PopupOverlay popup = (PopupOverlay) target;

                DelayedDismissRunnable dismissTask = popup.dismissRunnable;
                Handler handler = popup.handler;
                PopupWindow popupWindow = popup.popupWindow;

                int action = event.getAction();
                int eventX = (int) event.getX();
                int eventY = (int) event.getY();

                // The coordinates are relative to the touched view and are checked against the
                // popup's size. For example, on a 300 × 200 popup, a press at (310, 50) schedules
                // nothing.
                if (action == MotionEvent.ACTION_DOWN
                        && popupWindow != null
                        && popupWindow.isShowing()
                        && eventX >= 0 && eventX < popupWindow.getWidth()
                        && eventY >= 0 && eventY < popupWindow.getHeight()) {
                    handler.postDelayed(dismissTask, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(dismissTask);
                }

                // This branch always returns false, so the touch still reaches the view's other
                // handlers.
                return false;
        }
    }
}
