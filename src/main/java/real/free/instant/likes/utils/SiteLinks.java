package real.free.instant.likes.utils;

/**
 * Site links module.
 */

public class SiteLinks {
    /**
     * Gets the site url; the key is not used.
     *
     * @param key Link key
     * @return Url
     */
    public static String getSiteUrl(String key) {
        // Every key, including null, yields this same URL.
        return "https://site.example/view/app-site";
    }
}
