// Stand-in for the AdMob advert listener: every event does nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
