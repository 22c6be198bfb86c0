/*
 * Obtains a network of the configured type and builds an HTTP client bound to it for the
 * authentication steps. create first finds the network, then picks the client implementation,
 * applies the network timeout and checks that the client is online. Each failure becomes an
 * AuthLocalException whose ErrorCode names the likely cause. When no network appears or it has no
 * connectivity, a connected WiFi network is checked to give a more specific code.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.Timeouts;
import com.torrinix.sdk.mobileauth.internal.http.AdaptiveHttpClient;
import com.torrinix.sdk.mobileauth.internal.http.AndroidHttpClient;
import com.torrinix.sdk.mobileauth.internal.http.ConnectivityValidator;
import com.torrinix.sdk.mobileauth.internal.network.NetworkHandler;
import com.torrinix.sdk.mobileauth.internal.network.NetworkType;
import com.torrinix.sdk.mobileauth.internal.network.NetworkUtils;
import com.torrinix.sdk.mobileauth.process.HttpClient;

public class DefaultHttpClientProvider implements HttpClientProvider {

    private final NetworkUtils networkUtils;
    private final NetworkType networkType;
    private final Timeouts timeouts;
    private final boolean socketBasedImplementation;
    private final ConnectivityValidator connectivityValidator;

    public DefaultHttpClientProvider(boolean socketBasedImplementation,
                                     NetworkUtils networkUtils,
                                     NetworkType networkType,
                                     Timeouts timeouts,
                                     ConnectivityValidator connectivityValidator) {
        this.networkUtils = networkUtils;
        this.networkType = networkType;
        this.timeouts = timeouts;
        this.socketBasedImplementation = socketBasedImplementation;
        this.connectivityValidator = connectivityValidator;
    }

    @Override
    public HttpClient create() throws AuthLocalException {
        NetworkHandler networkHandler = findNetwork();
        try {
            HttpClient client;

            // The flag chooses between the socket-based AdaptiveHttpClient and AndroidHttpClient;
            // both get the same handler.
            if (socketBasedImplementation) {
                client = new AdaptiveHttpClient(networkHandler);
            } else {
                client = new AndroidHttpClient(networkHandler);
            }

            client.setDefaultTimeout(timeouts.getNetwork());
            validateConnectivity(client);
            return client;
        } catch (AuthLocalException | RuntimeException e) {
            // Releases the network handler on any failure after it was obtained, so a rejected
            // attempt does not keep holding the network; the exception is then rethrown unchanged.
            networkHandler.release();
            throw e;
        }
    }

    private NetworkHandler findNetwork() throws AuthLocalException {
        // Airplane mode is checked first, so that code comes back without waiting out the
        // connection timeout.
        if (networkUtils.isAirplaneMode()) {
            throw new AuthLocalException(ErrorCode.PRE_CHECK_AIRPLANE_MODE_ENABLED);
        }

        // Returns null if no network of this type appears within the connection timeout.
        NetworkHandler networkHandler = networkUtils.waitForAvailableNetwork(networkType, timeouts.getConnection());

        if (networkHandler == null) {
            detectPossibleProblemWithWiFi();
            throw new AuthLocalException(ErrorCode.PRE_CHECK_NO_CELLULAR_RADIO);
        }

        return networkHandler;
    }

    private void validateConnectivity(HttpClient client) throws AuthLocalException {
        if (!connectivityValidator.isOnline(client)) {
            detectPossibleProblemWithWiFi();
            throw new AuthLocalException(ErrorCode.PRE_CHECK_NO_CELLULAR_CONNECTION);
        }
    }

    /**
     * Throws only when WiFi is connected, picking the WiFi calling code or the
     * cannot-be-overridden code; otherwise it returns and the caller throws its own code.
     */
    private void detectPossibleProblemWithWiFi() throws AuthLocalException {
        if (networkUtils.hasConnectedNetwork(NetworkType.WIFI)) {
            if (networkUtils.isWifiCallingEnabled()) {
                throw new AuthLocalException(ErrorCode.PRE_CHECK_WIFI_CALLING_ENABLED);
            } else {
                throw new AuthLocalException(ErrorCode.PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN);
            }
        }
    }
}
