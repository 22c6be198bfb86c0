package com.torrinix.sdk.mobileauth.internal.auth;

import com.torrinix.sdk.mobileauth.internal.AuthLocalException;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.IOException;

/**
 * One way of turning the auth URL into a vfp.
 */
public interface Flow {
    /**
     * Returns the vfp. The caller maps an IOException to GENERIC_COMMUNICATION_ERROR.
     */
    String handle(HttpClient httpClient, AuthenticationContext context) throws AuthLocalException, IOException;
}
