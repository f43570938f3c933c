// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (told when a rewarded ad has been watched).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
