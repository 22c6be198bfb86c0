package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.internal.network.CapabilityState;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.IOException;

/**
 * Online when a GET of the validation URL answers 2xx; without a URL, when the system does not
 * report the network as lacking internet.
 */
public class DefaultConnectivityValidator implements ConnectivityValidator {
    private final String validationUrl;
    private final int timeout;

    public DefaultConnectivityValidator(String validationUrl, int timeout) {
        this.validationUrl = validationUrl;
        this.timeout = timeout;
    }

    @Override
    public boolean isOnline(HttpClient client) {
        if (validationUrl == null) {
            // UNKNOWN counts as online; only NOT_CONNECTED fails.
            return client.isConnected() != CapabilityState.NOT_CONNECTED;
        }
        try {
            // Any status outside 2xx counts as offline, redirects included. A timeout of 0 uses
            // the client's default.
            return HttpUtils.isOkStatus(client.execute(new HttpClient.Request(validationUrl, timeout)).getCode());
        } catch (IOException e) {
            // A connection error means offline; it is never thrown.
            return false;
        }
    }
}
