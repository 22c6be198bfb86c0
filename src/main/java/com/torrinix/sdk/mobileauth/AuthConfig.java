package com.torrinix.sdk.mobileauth;

/**
 * Holds various configuration for authentication like:
 * <ul>
 * <li>Request timeouts</li>
 * <li>Test mode</li>
 * <li><em>Keep network active</em> time, which is used in the
 * sequence {@link Authenticator#isAuthenticationPossible()} - {@link Authenticator#authenticate()}.</li>
 * </ul>
 */
public class AuthConfig {

    /**
     * The timeout value is measured from the time the Network Request is sent.
     */
    private int networkTimeout = 10 * 1000;

    /**
     * The timeout value for the network to activate.
     */
    private int connectionTimeout = 10 * 1000;

    /**
     * Wait time for which the network connection should be active
     */
    private int keepNetworkActiveTime = 2 * 60 * 1000;

    /**
     * By default this flag is set to <tt>false</tt>. When set to <tt>true</tt>, a WIFI network is used
     * instead of a CELLULAR one.
     */
    private boolean testMode = false;

    private AuthConfig() {
    }

    /**
     * Check if test mode is enabled
     *
     * @return true - if test mode is enabled
     */
    public boolean isTestMode() {
        return testMode;
    }

    public Timeouts getTimeouts() {
        // A new Timeouts snapshot is returned on each call.
        return new Timeouts(networkTimeout, connectionTimeout);
    }

    /**
     * The time for which the network should be active.
     *
     * @return the time in milliseconds each network interface to be kept active after it is brought into active state
     * in WarmUpNetworkStrategy.
     */
    public int getKeepNetworkActiveTime() {
        return keepNetworkActiveTime;
    }

    /**
     * Get default SDK configuration
     */
    public static AuthConfig defaults() {
        return new AuthConfig();
    }

    /**
     * Create new {@link AuthConfig} builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link AuthConfig}
     */
    public static class Builder {

        /**
         * build returns this same instance, so calling setters after build changes the config
         * already returned.
         */
        private AuthConfig config;

        public Builder() {
            config = new AuthConfig();
        }

        /**
         * Set timeout value for the network request.
         *
         * @param timeoutInMillis the timeout value in milliseconds
         * @return the builder itself
         */
        public Builder blockingTimeout(int timeoutInMillis) {
            // Sets networkTimeout, the value returned by Timeouts.getNetwork.
            config.networkTimeout = timeoutInMillis;
            return this;
        }

        /**
         * Connection timeout.<br/>
         * The timeout value for the network to be ready to accept requests.
         *
         * @param connectionTimeout time in milliseconds
         */
        public Builder connectionTimeout(int connectionTimeout) {
            config.connectionTimeout = connectionTimeout;
            return this;
        }

        /**
         * Must be set to true if running in test mode
         *
         * @param testMode - true if set to testMode
         */
        public Builder testMode(boolean testMode) {
            config.testMode = testMode;
            return this;
        }

        /**
         * Sets the time the network is kept active.
         *
         * @param keepNetworkActiveTime in millis
         */
        public Builder keepNetworkActiveTime(int keepNetworkActiveTime) {
            config.keepNetworkActiveTime = keepNetworkActiveTime;
            return this;
        }

        public AuthConfig build() {
            return config;
        }
    }
}
