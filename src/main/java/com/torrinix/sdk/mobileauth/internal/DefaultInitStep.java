/*
 * Supplies the HTTP client for the pre-check step, reusing a cached client when the input carries
 * one and otherwise asking the provider for a new one.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.HttpClient;
import com.torrinix.sdk.mobileauth.process.InitStep;

public class DefaultInitStep implements InitStep {
    private final HttpClientProvider httpClientProvider;

    public DefaultInitStep(HttpClientProvider httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public AsyncResult<HttpClient> execute(Input input, AuthenticationContext ctx) {
        try {
            HttpClient httpClient = input.getCachedHttpClient();
            if (httpClient != null) {
                return AsyncResult.completed(httpClient);
            } else {
                return AsyncResult.completed(httpClientProvider.create());
            }
        } catch (AuthLocalException e) {
            return AsyncResult.completedExceptionally(e);
        }
    }
}
