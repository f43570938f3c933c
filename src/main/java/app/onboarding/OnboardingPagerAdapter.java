package app.onboarding;

import androidx.fragment.app.F_2;
import androidx.lifecycle.t_2;
import androidx.viewpager2.adapter.c_2;

/**
 * Pager adapter for the onboarding flow.
 */
public final class OnboardingPagerAdapter extends c_2 {
    public OnboardingPagerAdapter(F_2 fragManager, t_2 lifecycle){
        super (fragManager, lifecycle);
    }
    @Override
    public final int a(){
        return 2;
    }
}
