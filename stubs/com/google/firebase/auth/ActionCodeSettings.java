// Stand-in for Firebase Authentication's ActionCodeSettings: the verification link's continue URL.
package com.google.firebase.auth;

public class ActionCodeSettings {
    final String url;
    private ActionCodeSettings(String url) { this.url = url; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private String url;
        public Builder setUrl(String url) { this.url = url; return this; }
        /**
         * These two setters drop their arguments, while the real builder keeps them.
         */
        public Builder setIOSBundleId(String bundleId) { return this; }
        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) { return this; }
        public ActionCodeSettings build() { return new ActionCodeSettings(url); }
    }
}
