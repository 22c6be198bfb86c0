// Stand-in for Firebase App Check: keeps the installed provider factory (nothing here asks for
// App Check tokens).
package com.google.firebase.appcheck;

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;
    public PlayIntegrityAppCheckProviderFactory providerFactory;

    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public void installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory factory) { providerFactory = factory; }
}
