/*
 * Checks what MainActivity sets up from the fetched Remote Config: the title bar, the first
 * screen, safe mode and whose banner fills the layout, plus the privacy and rate menu items. Every
 * test starts through AppDriver except the failed-fetch one, which points the config property at a
 * file that does not exist.
 */
package real.free.instant.likes;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adincube.sdk.BannerView;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import real.free.instant.likes.fragments.LoginFragment;
import real.free.instant.likes.fragments.RatingFragment;
import real.free.instant.likes.utils.SiteLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppDriver {
    @Test
    public void startShowsTitleBarAndLoginAndAppliesTheFetchedConfig() throws Exception {
        start();
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertTrue(fragment("loginFragment") instanceof LoginFragment);
        // The shipped values leave safe mode on.
        assertTrue(activity.isSafeMode());
        assertEquals(activity.getString(R.string.admob_banner_id), activity.getAdUnitIds().getBannerId());
        RelativeLayout adMobView = view(R.id.adMobView);
        // AdMob's AdView becomes the first child of the adMobView container.
        assertTrue(adMobView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void adincubeNetworkPlacesItsBannerInsteadOfAdMob() throws Exception {
        start("alternateAds=adincube", "safeModeEnabled=0");
        assertFalse(activity.isSafeMode());
        assertEquals(0, this.<RelativeLayout>view(R.id.adMobView).getChildCount());
        BannerView banner = view(R.id.adincubeBanner);
        // A non-zero height after measure(0, 0) shows the banner was loaded.
        banner.measure(0, 0);
        assertTrue(banner.getMeasuredHeight() > 0);
        assertEquals("adincube", activity.getAdNetwork());
    }

    @Test
    public void failedFetchLeavesSafeModeAndNoAds() throws Exception {
        // Set directly rather than through start, so no file is written and the fetch has nothing
        // to read; @After still clears it.
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, "missing.properties");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(activity.isSafeMode());
        // With no fetched config there are no ad unit ids and no banner.
        assertNull(activity.getAdUnitIds());
        assertEquals(0, this.<RelativeLayout>view(R.id.adMobView).getChildCount());
    }

    @Test
    public void privacyMenuOpensTheSiteLink() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.menuPrivacy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(SiteLinks.getSiteUrl(activity.getPackageName()), intent.getDataString());
    }

    @Test
    public void rateMenuLogsTheAnswerAndThanks() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.menuRate);
        assertTrue(fragment("menuRatingFragment") instanceof RatingFragment);
        rate(4);
        // Menu answers carry a MENU_ prefix: 4 stars logs MENU_RATING_ANSWER_4.
        assertTrue(logged("MENU_RATING_ANSWER_4"));
        assertEquals(activity.getString(R.string.rating_dialog_rated_text), message(dialog()));

        // The menu rating can be opened again after an answer.
        shadowOf(activity).clickMenuItem(R.id.menuRate);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("MENU_RATING_ANSWER_NEGATIVE"));
        shadowOf(activity).clickMenuItem(R.id.menuRate);
        // Cancelling, as back or an outside tap would, logs a neutral answer, apart from the
        // negative button.
        dialog().cancel();
        idle();
        assertTrue(logged("MENU_RATING_ANSWER_NEUTRAL"));
    }
}
