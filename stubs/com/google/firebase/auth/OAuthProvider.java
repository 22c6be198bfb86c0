// Stand-in for Firebase Authentication's OAuthProvider (e.g. "apple.com"), used by
// FirebaseAuth.startActivityForSignInWithProvider.
package com.google.firebase.auth;

public class OAuthProvider {
    final String providerId;
    private OAuthProvider(String providerId) { this.providerId = providerId; }

    public static Builder newBuilder(String providerId) { return new Builder(providerId); }

    public static class Builder {
        private final String providerId;
        Builder(String providerId) { this.providerId = providerId; }
        public OAuthProvider build() { return new OAuthProvider(providerId); }
    }
}
