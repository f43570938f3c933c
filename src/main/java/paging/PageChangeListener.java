/*
 * Reacts to page selection by the listener's kind: for kind 1 it casts target to TestActivity and
 * asks it to fill a results page once, while every other kind does nothing. The per-page filled
 * flags live in this instance, so the same listener must stay registered for the pager's life.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

import renvitra.brain.games.TestActivity;

/**
 * Page callback of a pager; kind 1 is the results pager of the brain test.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;
    /** Kind 1: the results pages already filled. */
    private final boolean[] filled = new boolean[2];

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                // The pages are filled once all eight games have reported (testStep 9), each the
                // first time it shows: page 1 adds the points to its title's text, so a second
                // fill on a swipe back would show them twice.
                TestActivity test = (TestActivity) target;
                // filled has two slots, so this assumes pages 0 and 1 only; a page whose fragment
                // is not attached yet stays unfilled and is tried again the next time it is
                // selected.
                if (test.testStep == 9 && !filled[position] && test.getSupportFragmentManager().findFragmentByTag("f" + position) != null) {
                    filled[position] = true;
                    test.showResults(position);
                }
                return;
            }
            default:
                return;
        }
    }
}
