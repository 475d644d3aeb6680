package com.adincube.sdk;

/**
 * Stand-in for the AdinCube interstitial listener.
 */
public interface AdinCubeInterstitialEventListener {
    /** Fetched. */
    void onAdCached();

    /** Failed, with the error. */
    void onError(String error);

    /** Shown. */
    void onAdShown();

    /** Clicked. */
    void onAdClicked();

    /** Hidden: the interstitial is closed. */
    void onAdHidden();
}
