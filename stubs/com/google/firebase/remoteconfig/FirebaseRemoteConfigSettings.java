package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config settings: the developer mode flag, which the stand-in's fetch
 * does not need.
 */
public class FirebaseRemoteConfigSettings {
    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder {
        private boolean developerModeEnabled;

        public Builder a(boolean developerModeEnabled) {
            this.developerModeEnabled = developerModeEnabled;
            return this;
        }

        public FirebaseRemoteConfigSettings a() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
