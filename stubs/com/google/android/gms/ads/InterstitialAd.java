// Stand-in for the AdMob interstitial (no ad service here): it loads as soon as it is asked to;
// shown, it opens and is closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener = null;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || adListener == null) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
