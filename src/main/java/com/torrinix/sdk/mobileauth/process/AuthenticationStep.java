package com.torrinix.sdk.mobileauth.process;

/**
 * Opens the auth URL over the network-bound client and gives the vfp.
 */
public interface AuthenticationStep extends Step<AuthenticationStep.Input, String> {
    interface Input {
        String getAuthUrl();

        /**
         * The client bound to the cellular network by the pre-check.
         */
        HttpClient getCellularHttpClient();
    }
}
