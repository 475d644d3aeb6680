/*
 * Reserves the ad size's height once loadAd is called but draws nothing and fetches no ad, unlike
 * the SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner: a view of the ad size that loads at once and shows
 * no ad content.
 */
public class AdView extends View {
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads an ad for the request.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = !loaded || adSize == null ? 0 : (int) (adSize.height * density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
