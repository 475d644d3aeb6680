package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AdinCube banner view, usable in a layout: it loads at once and shows no ad
 * content.
 */
public class BannerView extends View {
    private boolean loaded;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void load() {
        loaded = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = loaded ? (int) (50 * getResources().getDisplayMetrics().density) : 0;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
