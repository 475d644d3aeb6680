/*
 * Both entry points end in one ACTION_VIEW intent, so whichever app handles the URI's scheme opens
 * it. The promotion URL comes from SiteLinks, keyed by the app's package name.
 */
package real.free.instant.likes.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import real.free.instant.likes.MainActivity;

/**
 * Opens promotion links in the browser.
 */
public class PromotionHelper {
    /**
     * Opens the cross promotion link from the remote config.
     */
    public static void openCrossPromotion(MainActivity mainActivity, String link) {
        openLink(mainActivity, link);
    }

    /**
     * Opens the site link that the promo code is redeemed on.
     */
    public static void openPromotion(Activity activity) {
        // The URL depends only on the package name, so one build always opens the same link.
        openLink(activity, SiteLinks.getSiteUrl(activity.getPackageName()));
    }

    private static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
