/*
 * Feeds a ViewPager2 two fixed onboarding pages, creating a new fragment on each createFragment
 * call.
 */
package app.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public OnboardingPagerAdapter(FragmentManager fragManager, Lifecycle lifecycle){
        super (fragManager, lifecycle);
    }
    @Override
    public final int getItemCount(){
        // Fixed at 2, so the only positions are 0 and 1.
        return 2;
    }

    /** Page 0 holds the per-game scores, page 1 the overall result (TestActivity.showResults). */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives OnboardingPageFragment; any other position gives
        // OnboardingIntroFragment.
        return position == 0 ? new OnboardingPageFragment() : new OnboardingIntroFragment();
    }
}
