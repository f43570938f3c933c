package paging;

import androidx.viewpager2.widget.ViewPager2;

import renvitra.brain.games.TestActivity;

/**
 * Page callback of a pager; kind 1 is the results pager of the brain test.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 1: {
                // The pages are filled once all eight games have reported (testStep 9).
                TestActivity test = (TestActivity) target;
                if (test.testStep == 9 && test.getSupportFragmentManager().findFragmentByTag("f" + position) != null) {
                    test.showResults(position);
                }
                return;
            }
            default:
                return;
        }
    }
}
