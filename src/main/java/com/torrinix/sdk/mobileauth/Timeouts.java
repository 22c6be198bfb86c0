/*
 * Immutable pair of network and connection timeouts; AuthConfig supplies both in milliseconds.
 */
package com.torrinix.sdk.mobileauth;

public class Timeouts {
    private final int network;
    private final int connection;

    public Timeouts(int network, int connection) {
        this.network = network;
        this.connection = connection;
    }

    public int getNetwork() {
        return network;
    }

    public int getConnection() {
        return connection;
    }
}
