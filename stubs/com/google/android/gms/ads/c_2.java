package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads request, under its shrunk name: the extras that each
 * mediation adapter gets.
 */
public class c_2 {
    private final Map<Class<?>, Bundle> networkExtras;

    private c_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    /**
     * The request builder.
     */
    public static class a_2 {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public a_2 a(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public c_2 a() {
            return new c_2(new HashMap<>(networkExtras));
        }
    }
}
