package com.torrinix.sdk.core;

/**
 * Internal Logger interface. All messages are passed to globally configured {@link LogWriter}.
 */
public interface Logger {

    /**
     * Check if passed log level enabled. Will be called automatically from log level methods, but can be useful if
     * log messages generation is expensive.
     */
    interface LevelCheck {
        /**
         * Should stay cheap, since every log call invokes it before formatting.
         */
        boolean isEnabled(LogLevel level);
    }


    /**
     * Methods taking Object... format with String.format; the Throwable overloads log the message
     * unformatted together with the exception.
     */
    void t(String message, Object... args);

    void t(String message, Throwable exception);

    void d(String message, Object... args);

    void d(String message, Throwable exception);

    void i(String message, Object... args);

    void i(String message, Throwable exception);

    void w(String message, Object... args);

    void w(String message, Throwable exception);

    void e(String message, Object... args);

    void e(String message, Throwable exception);
}
