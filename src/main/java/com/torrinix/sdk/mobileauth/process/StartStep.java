package com.torrinix.sdk.mobileauth.process;

/**
 * Asks the server for the auth URL that the authentication step opens.
 */
public interface StartStep extends Step<StartStep.Input, String> {
    interface Input {
        /**
         * Sent to the server to obtain the auth URL.
         */
        DeviceDescriptor getDeviceDescriptor();
    }
}
