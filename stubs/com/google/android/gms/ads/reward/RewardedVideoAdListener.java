package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads rewarded video listener.
 */
public interface RewardedVideoAdListener {
    /** Loaded. */
    void a();

    /** Failed to load, with the error code. */
    void a(int errorCode);

    /** The user earned the reward. */
    void a(RewardItem reward);

    /** Opened. */
    void b();

    /** Started playing. */
    void c();

    /** Left the application. */
    void d();

    /** Closed. */
    void e();

    /** Completed. */
    void f();
}
