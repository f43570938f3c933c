package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renvitra.brain.games.Matematicas.MathNumRomanosActivity;
import renvitra.brain.games.R;

/**
 * {@link android.view.View.OnClickListener} de {@link MathNumRomanosActivity}; el {@code switch(mode)} indica si abre el enlace de práctica o la clasificación.
 */
public final class NumRomanosClickListener implements View.OnClickListener {

    public NumRomanosClickListener(MathNumRomanosActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 opens the practice link from the string resources in an external viewer.
                Uri uri = Uri.parse(activity.getString(
                        R.string.numerosromanos_practica_link
                ));
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, uri)
                );
                break;
            default:
                MathNumRomanosActivity numRomanosActivity = activity;

                int id;

                // The board the score of this difficulty was submitted to: easy, medium, and hard
                // for any other value.
                switch (numRomanosActivity.difficulty) {
                    case 1:
                        id = R.string.leaderboard_roman_numerals_easy;
                        break;
                    case 2:
                        id = R.string.leaderboard_roman_numerals_medium;
                        break;
                    default:
                        id = R.string.leaderboard_roman_numerals_hard;
                        break;
                }

                numRomanosActivity.showLeaderboard(activity.getString(id));
                break;
        }
    }

    public final int mode;

    public final MathNumRomanosActivity activity;
}
