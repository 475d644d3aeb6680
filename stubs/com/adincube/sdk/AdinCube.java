package com.adincube.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdinCube SDK, which is not served here: the app key, the user's consent, the
 * banner, the interstitial and the rewarded ad. A fetch succeeds at once; show runs the
 * listener's callbacks and leaves the ad unloaded.
 */
public class AdinCube {
    /**
     * Sets the app key: the stand-in has no account to open with it.
     */
    public static void setAppKey(String appKey) {
    }

    /**
     * Asks the user's consent to personalised ads: the stand-in has no one to ask.
     */
    public static class UserConsent {
        public static void ask(Activity activity) {
        }
    }

    /**
     * The banner.
     */
    public static class Banner {
        public static void load(BannerView bannerView) {
            bannerView.load();
        }
    }

    /**
     * The interstitial.
     */
    public static class Interstitial {
        private static AdinCubeInterstitialEventListener listener;
        private static boolean ready;

        public static void setEventListener(AdinCubeInterstitialEventListener listener) {
            Interstitial.listener = listener;
        }

        public static void init(Activity activity) {
            ready = true;
            if (listener != null) {
                listener.onAdCached();
            }
        }

        public static boolean isReady(Activity activity) {
            return ready;
        }

        public static void show(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            if (listener != null) {
                listener.onAdShown();
                listener.onAdHidden();
            }
        }
    }

    /**
     * The rewarded ad.
     */
    public static class Rewarded {
        private static AdinCubeRewardedEventListener listener;
        private static boolean ready;

        public static void setEventListener(AdinCubeRewardedEventListener listener) {
            Rewarded.listener = listener;
        }

        public static void fetch(Activity activity) {
            ready = true;
        }

        public static boolean isReady(Activity activity) {
            return ready;
        }

        public static void show(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            if (listener != null) {
                listener.onAdCompleted();
                listener.onAdHidden();
            }
        }
    }
}
