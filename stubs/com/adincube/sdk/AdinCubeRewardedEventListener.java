package com.adincube.sdk;

/**
 * Stand-in for the AdinCube rewarded listener.
 */
public interface AdinCubeRewardedEventListener {
    /** The user earned the reward. */
    void onAdCompleted();

    /** Hidden: the rewarded ad is closed. */
    void onAdHidden();
}
