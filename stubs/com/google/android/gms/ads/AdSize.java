// Stand-in for the AdMob banner size: the anchored adaptive banner is the screen's width and the
// standard banner height of 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private static final int BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
