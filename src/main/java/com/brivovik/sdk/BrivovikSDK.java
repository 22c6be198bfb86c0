/*
 * Public facade that wraps a BrivovikSDKNewImpl built from the given options. Each method forwards
 * its call unchanged, and the instance holds no other state.
 */
package com.brivovik.sdk;

import com.brivovik.sdk.internal.BrivovikSDKNewImpl;

public final class BrivovikSDK {
    private final BrivovikSDKNewImpl mImpl;

    public BrivovikSDK(BrivovikOptions options) {
        this.mImpl = new BrivovikSDKNewImpl(options);
    }

    public String getDeviceCellularIP() {
        return this.mImpl.getDeviceCellularIP();
    }

    /**
     * Unlike the overload above, this reports through the callback instead of returning.
     */
    public void getDeviceCellularIP(IDeviceIPCallback callback) {
        this.mImpl.getDeviceCellularIP(callback);
    }

    public boolean isAuthenticationPossible() {
        return this.mImpl.isAuthenticationPossible();
    }

    public void authenticate(String url, IResultCallback callback) {
        this.mImpl.authenticate(url, callback);
    }
}
