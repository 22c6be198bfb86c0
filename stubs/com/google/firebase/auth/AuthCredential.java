// Stand-in for Firebase Authentication's AuthCredential: a provider, the provider's id for the
// holder (null when the credential is malformed) and the holder's email if the provider gives one.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider, subject, email;
    AuthCredential(String provider, String subject, String email) {
        this.provider = provider; this.subject = subject; this.email = email;
    }
}
