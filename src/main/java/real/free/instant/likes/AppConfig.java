/*
 * Holds app-wide settings; MainActivity uses the expiration as its remote config fetch interval.
 */
package real.free.instant.likes;

import java.util.concurrent.TimeUnit;

public class AppConfig {
    public static boolean enabled = true;
    public static final long cacheExpirationSeconds = TimeUnit.MINUTES.toSeconds(12);
}
