/*
 * Reads Firebase Remote Config values, preferring a key prefixed with v24_ over the bare name. It
 * falls back to the caller's default when both are empty or a lookup throws.
 */
package real.free.instant.likes.utils;

/**
 * Helper class for remote configs.
 */

public class RemoteConfigs {
    public static Long getLong(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, String name, Long defaultValue) {
        try {
            // Version
            String key = "v24_" + name;
            String value = remoteConfig.getString(key);
            // An empty string counts as unset. For admobNpaEnabled, v24_admobNpaEnabled is checked
            // first, then admobNpaEnabled.
            if ("".equals(value)) {
                // No version
                value = remoteConfig.getString(name);
                if ("".equals(value)) {
                    // Default
                    return defaultValue;
                }
            }

            // A non-numeric value such as abc makes parseLong throw, and the catch turns that into
            // defaultValue.
            return Long.parseLong(value);
        } catch (Exception ignored) {
        }

        return defaultValue;
    }

    public static String getString(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, String name, String defaultValue) {
        try {
            // Version
            String key = "v24_" + name;
            String value = remoteConfig.getString(key);
            if ("".equals(value)) {
                // No version
                value = remoteConfig.getString(name);
                if ("".equals(value)) {
                    return defaultValue;
                }
            }

            // Unlike getLong, any non-empty text is returned as is, with no parsing.
            return value;
        } catch (Exception ignored) {
        }

        return defaultValue;
    }
}
