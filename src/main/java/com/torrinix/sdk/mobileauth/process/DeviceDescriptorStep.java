/*
 * Step whose input offers a caller-supplied descriptor (may be null) and the cellular-bound
 * client.
 */
package com.torrinix.sdk.mobileauth.process;

public interface DeviceDescriptorStep extends Step<DeviceDescriptorStep.Input, DeviceDescriptor> {
    interface Input {
        DeviceDescriptor getProvidedDeviceDescriptor();

        HttpClient getCellularHttpClient();
    }
}
