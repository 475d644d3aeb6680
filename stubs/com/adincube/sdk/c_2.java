package com.adincube.sdk;

/**
 * Stand-in for the AdinCube interstitial listener.
 */
public interface c_2 {
    /** Fetched. */
    void a();

    /** Failed, with the error. */
    void a(String error);

    /** Shown. */
    void b();

    /** Clicked. */
    void c();

    /** Hidden: the interstitial is closed. */
    void d();
}
