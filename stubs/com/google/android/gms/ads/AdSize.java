package com.google.android.gms.ads;

/**
 * Stand-in for the ad sizes of Google Mobile Ads: g is the smart banner, full width and 50dp
 * high.
 */
public class AdSize {
    public static final AdSize g = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
