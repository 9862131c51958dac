// Stand-in for the AdMob banner view (no ad service here): a plain grey strip of the banner's
// height, loaded as soon as it is asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize = null;
    private AdListener adListener = null;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void destroy() {
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize == null ? 0 : (int) (adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
