/*
 * Developer mode, which eases SDK fetch throttling, is ignored here.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config settings, which the stand-in's fetch does not need.
 */
public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public Builder setDeveloperModeEnabled(boolean developerModeEnabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
