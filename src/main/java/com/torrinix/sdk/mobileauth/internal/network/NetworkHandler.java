/*
 * Pairs a Network with the NetworkCallback whose request produced it, so the request stays
 * registered while the handle is in use. getCapabilityState asks the system afresh on each call.
 * The AtomicBoolean makes repeated or concurrent release calls unregister the callback only once.
 */
package com.torrinix.sdk.mobileauth.internal.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A requested network; release() gives the request back, once.
 */
public class NetworkHandler {
    private final ConnectivityManager connectivityManager;
    private final Network network;
    private final ConnectivityManager.NetworkCallback callback;
    private final AtomicBoolean released = new AtomicBoolean();

    /**
     * Package-private, so handlers are created inside this package, as NetworkUtils does.
     */
    NetworkHandler(ConnectivityManager connectivityManager, Network network, ConnectivityManager.NetworkCallback callback) {
        this.connectivityManager = connectivityManager;
        this.network = network;
        this.callback = callback;
    }

    public Network getNetwork() {
        return network;
    }

    public CapabilityState getCapabilityState() {
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // A null result (network gone) and a network without internet both count as NOT_CONNECTED.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return CapabilityState.NOT_CONNECTED;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ? CapabilityState.CONNECTED : CapabilityState.UNKNOWN;
    }

    public void release() {
        // compareAndSet lets exactly one caller through to unregister.
        if (released.compareAndSet(false, true)) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }
}
