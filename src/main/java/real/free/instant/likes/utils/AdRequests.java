package real.free.instant.likes.utils;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import real.free.instant.likes.MainActivity;

/**
 * Generate AdRequest based on settings
 */

public class AdRequests {
    /**
     * Generates AdRequest based on settings (like limit ads personalization)
     *
     * @param mainActivity Main activity
     */
    public static AdRequest buildAdRequest(MainActivity mainActivity) {
        Bundle bundle = new Bundle();

        Long limitAds = RemoteConfigs.getLong(mainActivity.getRemoteConfig(), "admobNpaEnabled", 0L);
        // Only a stored value of exactly 1 adds npa=1. A missing, unparsable or different value
        // leaves the bundle empty.
        if (limitAds == 1) {
            bundle.putString("npa", "1");
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();
    }
}
