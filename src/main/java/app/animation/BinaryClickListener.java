/*
 * Handles button taps in the binary puzzle activity, with the mode chosen at construction. Modes 0
 * and 1 write that digit into the puzzle through the activity's static applyCellValue. Any other
 * mode opens the leaderboard that matches the current difficulty.
 */
package app.animation;

import renvitra.brain.games.R;

import android.view.View;

import renvitra.brain.games.Logica.LogicPuzzleBinaryActivity;

public final class BinaryClickListener implements View.OnClickListener {

    public final int mode;
    public final LogicPuzzleBinaryActivity activity;

    public BinaryClickListener(LogicPuzzleBinaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The mode number and the written value are the same, 0 or 1.
                LogicPuzzleBinaryActivity.applyCellValue(activity, 0);
                break;

            case 1:
                LogicPuzzleBinaryActivity.applyCellValue(activity, 1);
                break;

            default:
                String difficultyLevel;
                int level = activity.difficulty;

                // Difficulty 1 selects easy and 2 selects medium. Any other value, including 0 or
                // an unexpected number, falls through to hard.
                if (level == 1) {
                    difficultyLevel = activity.getString(R.string.leaderboard_binary_puzzle_easy);
                } else if (level == 2) {
                    difficultyLevel = activity.getString(R.string.leaderboard_binary_puzzle_medium);
                } else {
                    difficultyLevel = activity.getString(R.string.leaderboard_binary_puzzle_hard);
                }

                activity.showLeaderboard(difficultyLevel);
                break;
        }
    }
}
