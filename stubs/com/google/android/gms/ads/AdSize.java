package com.google.android.gms.ads;

/**
 * Stand-in for the ad sizes of Google Mobile Ads: g is the smart banner, full width.
 */
public class AdSize {
    public static final AdSize g = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
