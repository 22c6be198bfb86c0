/*
 * Bridges an options object to AuthenticatorHooks: the constructor builds the auth configuration
 * and logger from the options, and each public method runs one hooks call and turns its outcome
 * into a return value, a callback or an options notification. Successful results reach the caller
 * on the thread that produced them, while failures and options updates go through
 * options.runOnUiThread. Error codes from AuthProcessException are mapped to messages and error
 * types, and the mappings differ per entry point; for example, a missing cellular connection is
 * TRANSIENT in authenticate but FATAL in the IP callback path.
 */
package com.brivovik.sdk.internal;

import com.brivovik.sdk.IDeviceIPCallback;
import com.brivovik.sdk.IResultCallback;
import com.brivovik.sdk.BrivovikOptions;
import com.torrinix.sdk.core.LogLevel;
import com.torrinix.sdk.core.Logger;
import com.torrinix.sdk.core.LoggerFactory;
import com.torrinix.sdk.mobileauth.AuthConfig;
import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.internal.network.NetworkType;

import java.util.Objects;
import java.util.concurrent.Executors;

public class BrivovikSDKNewImpl {

    private final AuthenticatorHooks authenticatorHooks;
    private final BrivovikOptions options;
    private final Logger logger;

    private static final String MSG_COMMUNICATION_ERROR = "Communication error";
    private static final String MSG_UNKNOWN_ERROR = "Unknown error";

    public BrivovikSDKNewImpl(BrivovikOptions options) {
        this.options = options;
        AuthConfig authConfig = AuthConfig.builder()
                .testMode(options.mNetworkType == NetworkType.WIFI)
                .blockingTimeout(options.mTimeoutMillis)
                .connectionTimeout(options.mConnectionTimeoutMillis)
                .build();
        authenticatorHooks = new AuthenticatorHooks(options.getActivity(), authConfig);
        LoggerFactory.setLogLevel(getLogLevel(options.mDebugMode));
        logger = LoggerFactory.getLogger("bridge");
    }

    /**
     * Maps the debug mode number to a log level: 2 or more gives TRACE, 1 gives DEBUG, and 0 or
     * any negative value gives INFO.
     */
    private static LogLevel getLogLevel(int debugMode){
        if (debugMode > 1){
            return LogLevel.TRACE;
        } else if (debugMode == 1){
            return LogLevel.DEBUG;
        }
        return LogLevel.INFO;
    }

    /**
     * Blocking variant that runs on the calling thread and returns the IP after posting it to
     * options through runOnUiThread; for any exception it logs and returns null instead.
     */
    public String getDeviceCellularIP() {
        try {
            final String ip = authenticatorHooks.getDeviceIp();
            options.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    options.identifiedCellularIP(ip);
                }
            });
            return ip;
        } catch (Exception e) {
            logger.e("cannot obtain device ip", e);
            return null;
        }
    }

    public void getDeviceCellularIP(final IDeviceIPCallback callback) {
        // Each call creates a new single-thread executor, so the IP lookup runs off the calling
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String ip = authenticatorHooks.getDeviceIp();
                    options.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            options.identifiedCellularIP(ip);
                        }
                    });
                    // The success callback is invoked directly on the worker thread, not through
                    // runOnUiThread like the options notification above.
                    callback.success(ip);
                } catch (Exception e) {
                    logger.e("cannot obtain device ip", e);
                    // Every failure is delivered through options.runOnUiThread and always with
                    // ErrorType.FATAL; only the message varies with the error code.
                    options.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (e instanceof AuthProcessException) {
                                ErrorCode errorCode = ((AuthProcessException)e).getErrorCode();
                                switch (errorCode) {
                                    case PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN:
                                    case PRE_CHECK_NO_CELLULAR_CONNECTION:
                                    case PRE_CHECK_NO_CELLULAR_RADIO:
                                        callback.failure(IDeviceIPCallback.ErrorType.FATAL, "Can't find a working cellular connection, which is required for secure authentication." );
                                        break;
                                    case PRE_CHECK_WIFI_CALLING_ENABLED:
                                        // For Wi-Fi calling, the message comes from the options
                                        // field rather than a fixed string.
                                        callback.failure(IDeviceIPCallback.ErrorType.FATAL, options.mWifiCallingEnabled );
                                        break;
                                    case PRE_CHECK_AIRPLANE_MODE_ENABLED:
                                        callback.failure(IDeviceIPCallback.ErrorType.FATAL, "Authentication isn't possible when airplane mode is enabled." );
                                        break;
                                    case GENERIC_COMMUNICATION_ERROR:
                                        callback.failure(IDeviceIPCallback.ErrorType.FATAL, MSG_COMMUNICATION_ERROR);
                                        break;
                                    default:
                                        callback.failure(IDeviceIPCallback.ErrorType.FATAL, MSG_UNKNOWN_ERROR);
                                }
                            } else {
                                callback.failure(IDeviceIPCallback.ErrorType.FATAL, MSG_UNKNOWN_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Wraps options.handleFailure in a Runnable handed to options.runOnUiThread; mode and message
     * are final so the Runnable can capture them.
     */
    private void handleAuthenticationNotPossibleFailure(final BrivovikOptions.FailureMode mode, final String message) {
        options.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                options.handleFailure(mode, message);
            }
        });
    }

    public boolean isAuthenticationPossible() {
        logger.d("isAuthenticationPossible");
        // Only AuthProcessException is caught, so any other exception from the pre-check
        // propagates to the caller instead of producing false.
        try {
            authenticatorHooks.isAuthenticationPossible();
            logger.d("isAuthenticationPossible: YES");
            return true;
        } catch (AuthProcessException e) {
            logger.d("isAuthenticationPossible: NO (%s)", e.getMessage());
            switch (e.getErrorCode()) {
                case PRE_CHECK_WIFI_CALLING_ENABLED:
                    handleAuthenticationNotPossibleFailure(BrivovikOptions.FailureMode.WIFI_CALLING_ENABLED, options.mWifiCallingEnabled);
                    break;
                case PRE_CHECK_AIRPLANE_MODE_ENABLED:
                    handleAuthenticationNotPossibleFailure(BrivovikOptions.FailureMode.AIRPLANE_MODE, "Authentication isn't possible when airplane mode is enabled.");
                    break;
                // Every code other than Wi-Fi calling and airplane mode, including communication
                // errors, is reported as NO_CELLULAR_INTERNET with the cellular-connection
                // message.
                default:
                    handleAuthenticationNotPossibleFailure(BrivovikOptions.FailureMode.NO_CELLULAR_INTERNET, "Can't find a working cellular connection, which is required for secure authentication.");
                    break;
            }
            return false;
        }
    }

    /**
     * Runs the whole authentication synchronously on the calling thread; the success callback
     * fires on that same thread with the hooks' result string, while failures are posted through
     * options.runOnUiThread.
     */
    public void authenticate(final String url, final IResultCallback callback) {
        try {
            String result = authenticatorHooks.authenticate(url);
            callback.success(result);
        } catch (final Exception e) {
            options.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (e instanceof AuthProcessException) {
                        ErrorCode errorCode = ((AuthProcessException)e).getErrorCode();
                        switch (errorCode) {
                            // Only a missing cellular connection and a communication error are
                            // TRANSIENT here; a missing radio and Wi-Fi that cannot be overridden
                            // are FATAL, and Wi-Fi calling gets its own error type.
                            case PRE_CHECK_NO_CELLULAR_CONNECTION:
                                callback.failure(IResultCallback.ErrorType.TRANSIENT, "Can't find a working cellular connection, which is required for secure authentication." );
                                break;
                            case PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN:
                            case PRE_CHECK_NO_CELLULAR_RADIO:
                                callback.failure(IResultCallback.ErrorType.FATAL, "Can't find a working cellular connection, which is required for secure authentication." );
                                break;
                            case PRE_CHECK_WIFI_CALLING_ENABLED:
                                callback.failure(IResultCallback.ErrorType.WIFI_CALLING_ENABLED, options.mWifiCallingEnabled );
                                break;
                            case PRE_CHECK_AIRPLANE_MODE_ENABLED:
                                callback.failure(IResultCallback.ErrorType.FATAL, "Authentication isn't possible when airplane mode is enabled." );
                                break;
                            case GENERIC_COMMUNICATION_ERROR:
                                callback.failure(IResultCallback.ErrorType.TRANSIENT, MSG_COMMUNICATION_ERROR);
                                break;
                            // Malformed input data is reported with the options' invalidUrl text;
                            // the URL is the only caller input this method passes to the run.
                            case AUTH_MALFORMED_INPUT_DATA:
                                callback.failure(IResultCallback.ErrorType.FATAL, options.invalidUrl);
                                break;
                            default:
                                callback.failure(IResultCallback.ErrorType.FATAL, MSG_UNKNOWN_ERROR);
                        }
                    } else {
                        callback.failure(IResultCallback.ErrorType.FATAL, MSG_UNKNOWN_ERROR);
                    }
                }
            });
        }
    }

}
