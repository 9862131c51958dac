// Stand-in for the AdMob banner size: the anchored adaptive banner has the standard banner height
// of 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private static final int BANNER_HEIGHT = 50;

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(BANNER_HEIGHT);
    }

    public int getHeight() {
        return height;
    }
}
