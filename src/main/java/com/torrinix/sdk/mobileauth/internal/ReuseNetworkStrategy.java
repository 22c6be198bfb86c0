package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.process.HttpClient;

/**
 * Decides how long a network-bound client lives between and within runs.
 */
public interface ReuseNetworkStrategy {
    /**
     * Receives the client opened by isAuthenticationPossible(), to keep or release.
     */
    void afterAuthenticationPossible(HttpClient client);

    /**
     * A client kept from an earlier pre-check, or null.
     */
    HttpClient getHttpClient();

    /**
     * Receives the client this run uses.
     */
    void afterPreCheckStep(HttpClient client);

    void onAuthenticationFailure(AuthProcessException e);

    void onAuthenticationSuccess();
}
