/*
 * Handles taps on the peg-solitaire board. Mode 0 treats each view's tag as its board position. A
 * tap on an empty hole goes to the activity's handleHoleClick. A tap on a peg toggles its selected
 * image and records which peg is held in clickedImageId. Any other mode opens the peg-solitaire
 * leaderboard.
 */
package app.animation;

import renvitra.brain.games.R;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import renvitra.brain.games.Logica.LogicTrianguloActivity;

import java.io.IOException;

public final class TriangleClickListener implements View.OnClickListener {

    public final int mode;
    public final LogicTrianguloActivity activity;

    public TriangleClickListener(LogicTrianguloActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                LogicTrianguloActivity activity = this.activity;
                // The tag string is both the key in emptyHoles and the value kept in
                // clickedImageId, so every tagged view must have a non-null tag.
                if (activity.emptyHoles.contains(view.getTag().toString())) {
                    activity.handleHoleClick(view.getTag().toString());
                } else {
                    if (activity.clickedImageId != view.getTag().toString() && activity.clickedImageId != "") {
                        return;
                    }

                    // A second tap on the held peg restores the plain image and clears
                    // clickedImageId back to "", which means no peg is held.
                    if (view.isSelected()) {
                        Bitmap bitmap = null;
                        try {
                            // If loading the image fails, the error is printed and the view gets a
                            // null bitmap, but the selection state still changes.
                            bitmap = activity.loadBitmap("bola.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ((ImageView) view).setImageBitmap(bitmap);
                        view.setSelected(false);
                        activity.clickedImageId = "";
                    } else {
                        Bitmap bitmap = null;
                        try {
                            bitmap = activity.loadBitmap("bola_selected.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ((ImageView) view).setImageBitmap(bitmap);
                        view.setSelected(true);
                        activity.clickedImageId = view.getTag().toString();
                    }
                }
                break;

            default:
                LogicTrianguloActivity triangleActivity = this.activity;
                triangleActivity.showLeaderboard(triangleActivity.getString(R.string.leaderboard_peg_solitaire));
                break;
        }
    }
}
