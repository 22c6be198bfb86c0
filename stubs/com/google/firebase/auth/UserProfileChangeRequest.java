// Stand-in for Firebase Authentication's UserProfileChangeRequest.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final Uri photoUri;
    final String displayName;
    private UserProfileChangeRequest(Uri photoUri, String displayName) { this.photoUri = photoUri; this.displayName = displayName; }

    public static class Builder {
        private Uri photoUri;
        private String displayName;
        public Builder setPhotoUri(Uri uri) { photoUri = uri; return this; }
        public Builder setDisplayName(String name) { displayName = name; return this; }
        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(photoUri, displayName); }
    }
}
