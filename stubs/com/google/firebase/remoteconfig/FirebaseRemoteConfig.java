/*
 * The fetch ignores the cache expiry and settles its task before returning, where the SDK may
 * serve cached values and finishes later.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config, whose server can't be had. A fetch reads the server's
 * values from a properties file: stubs/remote_config.properties, or the file that the system
 * property "remoteconfig.values" names. Without the file the fetch fails.
 */
public class FirebaseRemoteConfig {
    public static final String VALUES_PROPERTY = "remoteconfig.values";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * Sets the settings: the stand-in's fetch needs none of them.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * Fetches the values; they are used once activated with activateFetched().
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        String file = System.getProperty(VALUES_PROPERTY, "stubs/remote_config.properties");
        try (InputStream in = new FileInputStream(file)) {
            Properties values = new Properties();
            values.load(in);
            fetched = values;
            result.setResult(null);
        } catch (IOException e) {
            result.setException(e);
        }
        return result.getTask();
    }

    /**
     * Activates the fetched values; false when there are none.
     */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /**
     * The active value of the key, or "" when there is none.
     */
    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
