// Stand-in for the AdMob rewarded advert (no ad service here): it loads as soon as it is asked to;
// shown, it opens, grants its reward and is closed at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private boolean loaded = false;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
