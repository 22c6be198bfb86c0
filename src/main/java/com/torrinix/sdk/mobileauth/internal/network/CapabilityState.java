package com.torrinix.sdk.mobileauth.internal.network;

/**
 * CONNECTED: the system validated the network's internet access; UNKNOWN: internet, not validated.
 */
public enum CapabilityState {
    /**
     * NOT_CONNECTED: no capabilities reported, or no internet capability.
     */
    CONNECTED, UNKNOWN, NOT_CONNECTED
}
