package com.torrinix.sdk.mobileauth.process;

/**
 * Pre-check: gives the network-bound client for the later steps.
 */
public interface InitStep extends Step<InitStep.Input, HttpClient> {
    interface Input {
        /**
         * A non-null client lets the step reuse a warm client instead of requesting a network.
         */
        HttpClient getCachedHttpClient();
    }
}
