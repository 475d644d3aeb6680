package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config settings, which the stand-in's fetch does not need.
 */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        /**
         * Sets the developer mode.
         */
        public Builder a(boolean developerModeEnabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings a() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
