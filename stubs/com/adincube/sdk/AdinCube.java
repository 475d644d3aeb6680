package com.adincube.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdinCube SDK, which is not served here: the app key, the start for an
 * activity and the banner. Its ads load at once and show nothing but their listeners' callbacks.
 */
public class AdinCube {
    /**
     * Sets the app key: the stand-in has no account to open with it.
     */
    public static void a(String appKey) {
    }

    /**
     * Starts the SDK for the activity: the stand-in has nothing to prepare.
     */
    public static class d_2 {
        public static void a(Activity activity) {
        }
    }

    /**
     * The banner.
     */
    public static class Banner {
        public static void a(BannerView bannerView) {
            bannerView.load();
        }
    }
}
