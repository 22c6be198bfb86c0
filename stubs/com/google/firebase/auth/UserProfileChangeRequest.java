// Stand-in for Firebase Authentication's UserProfileChangeRequest.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {
    final Uri photoUri;
    private UserProfileChangeRequest(Uri photoUri) { this.photoUri = photoUri; }

    public static class Builder {
        private Uri photoUri;
        public Builder setPhotoUri(Uri uri) { photoUri = uri; return this; }
        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(photoUri); }
    }
}
