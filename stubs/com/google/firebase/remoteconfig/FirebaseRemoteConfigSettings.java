// Stand-in for Firebase Remote Config's settings (the stand-in fetches from a local file, so the
// interval changes nothing).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {}

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 43200;
        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }
        public void setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchIntervalInSeconds = seconds; }
        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
