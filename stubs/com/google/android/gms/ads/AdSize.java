package com.google.android.gms.ads;

/**
 * Stand-in for the ad sizes of Google Mobile Ads: the smart banner, full width and 50dp
 * high.
 */
public class AdSize {
    /**
     * Fixed at 50 in this stub, unlike Google Mobile Ads, where smart banner height depends on the
     * screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
