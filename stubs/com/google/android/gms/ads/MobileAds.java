package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads, which is not served here: ads load at once and show nothing
 * but their listeners' callbacks.
 */
public class MobileAds {
    private static String appId;

    /**
     * Initializes the SDK with the app id.
     */
    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }

    /**
     * The rewarded video ad for the context.
     */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
