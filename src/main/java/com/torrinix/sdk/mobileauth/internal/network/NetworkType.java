/*
 * Maps each network kind to the Android transport constant used to request and match networks.
 */
package com.torrinix.sdk.mobileauth.internal.network;

import android.net.NetworkCapabilities;

public enum NetworkType {
    CELLULAR(NetworkCapabilities.TRANSPORT_CELLULAR), WIFI(NetworkCapabilities.TRANSPORT_WIFI);

    final int transport;

    NetworkType(int transport) {
        this.transport = transport;
    }
}
