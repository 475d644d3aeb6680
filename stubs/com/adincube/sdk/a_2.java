package com.adincube.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdinCube full-screen ads: b_2 the interstitial, c_2 the rewarded ad. A fetch
 * succeeds at once; show runs the listener's callbacks and leaves the ad unloaded.
 */
public class a_2 {
    /**
     * The interstitial.
     */
    public static class b_2 {
        private static com.adincube.sdk.c_2 listener;
        private static boolean ready;

        public static void a(com.adincube.sdk.c_2 listener) {
            b_2.listener = listener;
        }

        public static void a(Activity activity) {
            ready = true;
            if (listener != null) {
                listener.a();
            }
        }

        public static boolean c(Activity activity) {
            return ready;
        }

        public static void b(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            if (listener != null) {
                listener.b();
                listener.d();
            }
        }
    }

    /**
     * The rewarded ad.
     */
    public static class c_2 {
        private static d_2 listener;
        private static boolean ready;

        public static void a(d_2 listener) {
            c_2.listener = listener;
        }

        public static void a(Activity activity) {
            ready = true;
        }

        public static boolean b(Activity activity) {
            return ready;
        }

        public static void c(Activity activity) {
            if (!ready) {
                return;
            }
            ready = false;
            if (listener != null) {
                listener.c();
                listener.e();
            }
        }
    }
}
