// Stand-in for App Check's Play Integrity provider factory.
package com.google.firebase.appcheck.playintegrity;

public class PlayIntegrityAppCheckProviderFactory {
    private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();
    public static PlayIntegrityAppCheckProviderFactory getInstance() { return INSTANCE; }
}
