/*
 * Unit checks of the helpers behind the screens, each after start so there is an activity with its
 * assets and fetched config.
 */
package real.free.instant.likes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import real.free.instant.likes.utils.AdRequests;
import real.free.instant.likes.utils.CircleBitmaps;
import real.free.instant.likes.utils.Hashtags;
import real.free.instant.likes.utils.RemoteConfigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppDriver {
    @Test
    public void remoteConfigsPreferTheVersionedKeyThenThePlainKeyThenTheDefault() throws Exception {
        // The overrides cover a versioned key beside a plain one, a plain key alone, an empty
        // value, a non-number and a versioned string.
        FirebaseRemoteConfig config = start("v24_minimumRating=2", "minimumRating=3", "forceCTR=1",
                "maxFlowWaitMs=", "incentivationEnabled=yes", "v24_alternateAds=adincube").getRemoteConfig();
        // v24_minimumRating wins over minimumRating: 2, not 3 or the default 4.
        assertEquals(Long.valueOf(2), RemoteConfigs.getLong(config, "minimumRating", 4L));
        assertEquals(Long.valueOf(1), RemoteConfigs.getLong(config, "forceCTR", 0L));
        // An empty value falls back to the default, 1000.
        assertEquals(Long.valueOf(1000), RemoteConfigs.getLong(config, "maxFlowWaitMs", 1000L));
        // A non-numeric value yields 0, which is also the default passed.
        assertEquals(Long.valueOf(0), RemoteConfigs.getLong(config, "incentivationEnabled", 0L));
        assertEquals("adincube", RemoteConfigs.getString(config, "alternateAds", null));
        // With no value for crossPromotion, the null default comes back.
        assertNull(RemoteConfigs.getString(config, "crossPromotion", null));
    }

    @Test
    public void adRequestsAskForNonPersonalizedAdsOnlyForExactlyOne() throws Exception {
        Bundle extras = AdRequests.buildAdRequest(start("admobNpaEnabled=1")).getNetworkExtrasBundle(AdMobAdapter.class);
        assertEquals("1", extras.getString("npa"));
        extras = AdRequests.buildAdRequest(start("admobNpaEnabled=2")).getNetworkExtrasBundle(AdMobAdapter.class);
        // admobNpaEnabled=1 adds npa "1" to the AdMob extras; 2 leaves the bundle empty.
        assertTrue(extras.isEmpty());
    }

    @Test
    public void hashtagsAreDrawnFromTheFileAndCodesAreFiveHexCharacters() throws Exception {
        start();
        List<String> all = Hashtags.loadHashtags(activity, 20);
        List<String> drawn = Hashtags.loadHashtags(activity, 15);
        // The 15 drawn are distinct and all among the 20, so drawing neither repeats nor adds
        // tags.
        assertEquals(15, new HashSet<>(drawn).size());
        assertTrue(all.containsAll(drawn));
        assertTrue(Hashtags.randomCode().matches("[0-9A-F]{5}"));
    }

    @Test
    public void circleBitmapGrowsByTheLineWidth() throws Exception {
        start();
        Bitmap bitmap = ((BitmapDrawable) CircleBitmaps.createCircleBitmap(R.drawable.avatar, activity, 7)).getBitmap();
        // A 96-pixel avatar with ring width 7 grows to 96 + 7 = 103 on each side.
        assertEquals(96 + 7, bitmap.getWidth());
        assertEquals(96 + 7, bitmap.getHeight());
    }
}
