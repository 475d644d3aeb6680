/*
 * Each call here makes a new rewarded ad, where the SDK returns one singleton.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads, which is not served here: ads load at once and show nothing
 * but their listeners' callbacks.
 */
public class MobileAds {
    /**
     * Initializes the SDK with the app id: the stand-in has nothing to set up.
     */
    public static void initialize(Context context, String applicationId) {
    }

    /**
     * The rewarded video ad for the context.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
