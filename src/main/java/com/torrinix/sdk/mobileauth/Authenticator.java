package com.torrinix.sdk.mobileauth;

import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;

/**
 * Runs the pre-check or the whole authentication flow; R is the finish step's result.
 */
public interface Authenticator<R> {
    /**
     * Runs only the pre-check. Returning normally means authentication can go ahead; otherwise it
     * throws.
     */
    void isAuthenticationPossible() throws AuthProcessException;

    R authenticate(DeviceDescriptor deviceDescriptor) throws AuthProcessException;

    R authenticate() throws AuthProcessException;
}
