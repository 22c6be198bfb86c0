package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.process.HttpClient;

/**
 * Checks that a network-bound client can reach the internet.
 */
public interface ConnectivityValidator {
    /**
     * Treats every client as online, skipping the check.
     */
    ConnectivityValidator NO_VALIDATION = client -> true;

    boolean isOnline(HttpClient client);
}
