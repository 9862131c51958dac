// Stand-in for the AdMob rewarded advert's load callback.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
