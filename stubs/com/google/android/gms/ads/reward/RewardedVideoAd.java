package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.c_2;

/**
 * Stand-in for the Google Mobile Ads rewarded video: a load succeeds at once; show plays through
 * the listener (opened, started, completed, rewarded, closed) and leaves it unloaded.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, c_2 request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.b();
            listener.c();
            listener.f();
            listener.a(new RewardItem());
            listener.e();
        }
    }
}
