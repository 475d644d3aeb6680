/*
 * Hosts the app's fragments and sets up analytics, remote config and ads at launch. onCreate shows
 * the LoginFragment at once, then starts an asynchronous remote config fetch. When that fetch
 * succeeds, it fills the safe-mode flag, the ad unit ids and the chosen ad network, starts that
 * network's SDK and loads a banner. Fragments read these results later through the public getters,
 * so the values are null or at their initial state until a fetch has succeeded. The options menu
 * opens the privacy page or a rating dialog whose result goes to a RatingFragment.
 */
package real.free.instant.likes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.adincube.sdk.AdinCube;
import com.adincube.sdk.BannerView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.stepstone.apprating.AppRatingDialog;

import java.util.Arrays;

import real.free.instant.likes.fragments.LoginFragment;
import real.free.instant.likes.fragments.RatingFragment;
import real.free.instant.likes.model.Item;
import real.free.instant.likes.utils.AdRequests;
import real.free.instant.likes.utils.RemoteConfigs;
import real.free.instant.likes.utils.SiteLinks;

public class MainActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Starts true and keeps that value if the fetch fails, so fragments see safe mode until the
     * config says otherwise.
     */
    private boolean safeMode = true;
    /**
     * Null until a fetch succeeds; getAdUnitIds returns it as is, so callers must handle null.
     */
    private Item adConfig;
    /**
     * Holds the ad network name from remote config; "adincube" selects AdinCube and any other
     * value, including null, selects AdMob.
     */
    private String alternateAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        // Passing null instead of the saved state stops the framework from restoring old
        // fragments, so the container always starts with the fresh LoginFragment added below.
        super.onCreate(null);
        setContentView(R.layout.layout_main);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Inflated without a parent because the action bar attaches it as its custom view on the
        // next line.
        View toolbarView = LayoutInflater.from(this).inflate(R.layout.title_view, null);
        getSupportActionBar().setCustomView(toolbarView);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new LoginFragment(), "loginFragment")
                .commit();

        //Init Firebase Analytics and RemoteConfig
        analytics = FirebaseAnalytics.getInstance(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        // The 720-second expiration lets a recent fetch be reused. The listener is tied to this
        // activity, so it is dropped once the activity stops and its callback does not touch a
        // stopped activity.
        remoteConfig.fetch(AppConfig.cacheExpirationSeconds)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("firebase", "Firebase Remote Config fetch succeeded");
                            //Activate values from server and apply them
                            remoteConfig.activateFetched();
                            // Safe mode is on only when the value is exactly 1; 1 is also the
                            // fallback passed in, so any other number such as 0 turns it off.
                            safeMode = RemoteConfigs.getLong(remoteConfig, "safeModeEnabled", 1l) == 1l;
                            //Set ad stuff
                            adConfig = new Item();
                            // The AdinCube id has no local fallback, unlike the AdMob ids below,
                            // which fall back to the string resources.
                            adConfig.setAdincubeId(RemoteConfigs.getString(remoteConfig, "adincubeId", null));
                            adConfig.setBannerId(RemoteConfigs.getString(remoteConfig, "admobId_banner", getString(R.string.admob_banner_id)));
                            adConfig.setInterstitialUnitId(RemoteConfigs.getString(remoteConfig, "admobId_interstitial", getString(R.string.admob_interstitial_id)));
                            adConfig.setRewardedUnitId(RemoteConfigs.getString(remoteConfig, "admobId_rewarded", getString(R.string.admob_rewarded_video_id)));
                            alternateAds = RemoteConfigs.getString(remoteConfig, "alternateAds", null);
                            if ("adincube".equals(alternateAds)) {
                                AdinCube.setAppKey(adConfig.getAdincubeId());
                                AdinCube.UserConsent.ask(MainActivity.this);
                            } else {
                                MobileAds.initialize(MainActivity.this, getString(R.string.admob_app_id));
                            }
                            // getAdNetwork returns alternateAds, so this branch always matches the
                            // SDK chosen just above; the banner is loaded only from the network
                            // that was set up.
                            if ("adincube".equals(getAdNetwork())) {
                                BannerView adincubeBannerView = findViewById(R.id.adincubeBanner);
                                AdinCube.Banner.load(adincubeBannerView);
                            } else {
                                RelativeLayout adMobView = findViewById(R.id.adMobView);
                                // The AdMob banner is created in code and added to the adMobView
                                // layout, while the AdinCube banner is already in the layout.
                                AdView adView = new AdView(MainActivity.this);
                                adView.setAdSize(AdSize.SMART_BANNER);
                                adView.setAdUnitId(adConfig.getBannerId());
                                adMobView.addView(adView);
                                // Initiate a generic request to load it with an ad
                                adView.loadAd(AdRequests.buildAdRequest(MainActivity.this));
                            }
                        } else {
                            Log.d("firebase", "Firebase Remote Config fetch failed!");
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuPrivacy) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(SiteLinks.getSiteUrl(getPackageName())));
            startActivity(webIntent);
        } else if (item.getItemId() == R.id.menuRate) {
            showRatingDialog();
        }
        // The superclass result is returned even for handled items, so the framework still gets a
        // chance to process the selection.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public boolean isSafeMode() {
        return safeMode;
    }

    /**
     * Adds a RatingFragment and makes it the dialog's target fragment, so the rating and comment
     * are sent to that fragment.
     */
    private void showRatingDialog() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, new RatingFragment(), "menuRatingFragment")
                .commitNow();

        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag("menuRatingFragment");

        new AppRatingDialog.Builder()
                .setTitle(R.string.rating_dialog)
                .setDescription(R.string.rating_dialog_text)
                .setHint(R.string.rating_dialog_hint)
                .setPositiveButtonText(R.string.rating_dialog_positive_btn)
                .setNegativeButtonText(R.string.cancel)
                .setCommentInputEnabled(true)
                .setCancelable(true)
                .setNumberOfStars(5)
                .setNoteDescriptions(Arrays.asList(
                        getString(R.string.rating_dialog_1_star),
                        getString(R.string.rating_dialog_2_star),
                        getString(R.string.rating_dialog_3_star),
                        getString(R.string.rating_dialog_4_star),
                        getString(R.string.rating_dialog_5_star)
                ))
                .create(this)
                .setTargetFragment(fragment, 0)
                .show();
    }

    public String getAdNetwork() {
        return alternateAds;
    }

    public Item getAdUnitIds() {
        return adConfig;
    }
}
