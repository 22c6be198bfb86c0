/*
 * Source of a new HttpClient; creation may fail with AuthLocalException.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.process.HttpClient;

public interface HttpClientProvider {
    HttpClient create() throws AuthLocalException;
}
