/*
 * CountDownTimer with two behaviours chosen by mode. Mode 0 is the round clock: each tick writes
 * the seconds left to gameTimeView, and finishing ends the round, shows the time-up screen and
 * posts MemActivityRunnable mode 1. Every other mode writes whole seconds to timeText on each
 * tick. When it finishes it stops the progress loop and deals six random cards from the img_mem
 * assets before calling showCurrentCard.
 */
package app.memory.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import screen.ScreenUtils;

import renvitra.brain.games.Memoria.MemCortoPlazoActivity;
import renvitra.brain.games.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import text.TextFormatter;

public final class MemCountdownTimer extends CountDownTimer {

    public final int mode;
    public final MemCortoPlazoActivity activity;

    public MemCountdownTimer(final MemCortoPlazoActivity activity, final int mode) {
        // Times are in milliseconds: mode 1 runs 6000 ms and every other mode, 2 and up included,
        // runs 60000 ms, with onTick scheduled every 1 ms.
        super(mode == 1 ? 6000 : 60000, 1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        int c = this.mode;
        Object object = this.activity;
        switch (c) {
            case 0: {
                // Mode 0 ends the round: it stops both timers, hides the game views and shows the
                // time-up screen.
                CountDownTimer timer = ((MemCortoPlazoActivity)object).progressTimer;

                // progressTimer may be null here, but gameTimer is cancelled without a check, so
                // it must exist.
                if (timer != null) {
                    timer.cancel();
                }

                ((MemCortoPlazoActivity)object).gameTimer.cancel();

                if (!((MemCortoPlazoActivity)object).paused && ((MemCortoPlazoActivity)object).vibrationEnabled) {
                    ScreenUtils.vibrate(((MemCortoPlazoActivity)object).getApplicationContext(), 300);
                }

                ((MemCortoPlazoActivity)object).yesButton.setEnabled(false);
                ((MemCortoPlazoActivity)object).noButton.setEnabled(false);

                ((MemCortoPlazoActivity)object).gameTimeView.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).subheaderView.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).yesButton.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).noButton.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).cardHolder.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).cardGrid.setVisibility(View.INVISIBLE);

                ((MemCortoPlazoActivity)object).progressLayout.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).scoreView.setVisibility(View.INVISIBLE);

                ((MemCortoPlazoActivity)object).timeUpLayout.setVisibility(View.VISIBLE);
                ((MemCortoPlazoActivity)object).footerText.startAnimation(((MemCortoPlazoActivity)object).enterAnimation);

                RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)
                        ((MemCortoPlazoActivity)object).playButton.getLayoutParams();

                // ABOVE is removed first so the button is placed only by the new BELOW rule and
                // its 20 dp top margin.
                rel_btn.removeRule(RelativeLayout.ABOVE);
                rel_btn.addRule(RelativeLayout.BELOW, R.id.textViewAyuda);
                rel_btn.setMargins(0, ScreenUtils.dpToPx((MemCortoPlazoActivity)object, 20), 0, 0);

                // After 1 s, mode 1 of MemActivityRunnable animates the time-up layout out.
                TextFormatter.applyLayoutParams(((MemCortoPlazoActivity)object).playButton, rel_btn).postDelayed(new MemActivityRunnable((MemCortoPlazoActivity)object, 1), 1000);
                break;
            }
            // Setting running to false ends the MemActivityRunnable mode 0 loop at its next check.
            // The old cards are removed from cardGrid before the answer views are shown again.
            default: {
                ((MemCortoPlazoActivity)object).progressTimer.cancel();

                ((MemCortoPlazoActivity)object).running = false;

                ((MemCortoPlazoActivity)object).cardGrid.removeAllViews();

                ((MemCortoPlazoActivity)object).progressLayout.setVisibility(View.INVISIBLE);
                ((MemCortoPlazoActivity)object).cardGrid.setVisibility(View.INVISIBLE);

                ((MemCortoPlazoActivity)object).cardHolder.setVisibility(View.VISIBLE);
                ((MemCortoPlazoActivity)object).yesButton.setVisibility(View.VISIBLE);
                ((MemCortoPlazoActivity)object).noButton.setVisibility(View.VISIBLE);

                String[] assetsList = null;

                try {
                    assetsList = ((MemCortoPlazoActivity)object).getResources().getAssets().list("img_mem");
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                ((MemCortoPlazoActivity)object).shownCards = new ArrayList<>();
                // img_mem must list at least six entries, because the loop reads indexes 0 to 5 of
                // the shuffled list. Asset names within one folder are distinct, so the six picks
                // are distinct.
                List<String> list = new ArrayList<>(Arrays.asList(assetsList));

                Collections.shuffle(list);

                for (int i = 0; i < 6; i++) {
                    ((MemCortoPlazoActivity)object).shownCards.add(list.get(i));
                }

                // The reshuffle, followed by resetting currentIndex to 0, makes showCurrentCard
                // start from the first of the six.
                Collections.shuffle(((MemCortoPlazoActivity)object).shownCards);

                ((MemCortoPlazoActivity)object).currentIndex = 0;
                ((MemCortoPlazoActivity)object).showCurrentCard();
                break;
            }
        }
    }

    @Override
    public final void onTick(final long p0) {
        int c = this.mode;
        Object object = this.activity;
        switch (c) {
            case 0: {
                // Integer division truncates: 7900 ms gives 7 and the prefix "00:0", while 45300
                // ms gives 45 and the prefix "00:". appendAndSetText receives both for
                // gameTimeView.
                long seconds = p0 / 1000;
                StringBuilder builder_sec = new StringBuilder();

                if (seconds < 10) {
                    builder_sec.append("00:0");
                } else {
                    builder_sec.append("00:");
                }

                TextFormatter.appendAndSetText(seconds, builder_sec, ((MemCortoPlazoActivity)object).gameTimeView);
                break;
            }
            // Seconds are truncated here as well: 5999 ms left shows "5", and the final stretch
            // below 1000 ms shows "0".
            default: {
                ((MemCortoPlazoActivity)object).timeText.setText(String.valueOf(p0 / 1000));
                break;
            }
        }
    }
}
