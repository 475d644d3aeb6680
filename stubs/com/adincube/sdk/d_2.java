package com.adincube.sdk;

/**
 * Stand-in for the AdinCube rewarded listener.
 */
public interface d_2 {
    /** The user earned the reward. */
    void c();

    /** Hidden: the rewarded ad is closed. */
    void e();
}
