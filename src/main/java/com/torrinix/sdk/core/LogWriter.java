package com.torrinix.sdk.core;

/**
 * Receives every log message that passes the global level.
 */
public interface LogWriter {
    void write(LogLevel level, String message);

    /**
     * Same as the two-argument write, plus the throwable behind the message.
     */
    void write(LogLevel level, String message, Throwable exception);
}
