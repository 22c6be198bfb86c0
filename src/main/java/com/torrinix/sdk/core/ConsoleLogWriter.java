/*
 * Sends log messages to the Android log under a fixed tag, turning each level into an Android
 * priority; stack traces are added to the message text.
 */
package com.torrinix.sdk.core;

import android.util.Log;

/**
 * Simple implementation of {@link LogWriter} that sends log messages to Android's log.
 */
public class ConsoleLogWriter implements LogWriter {

    public static final String TAG = "ProveSDK";

    private final String logTag;

    /**
     * Constructor with {@link #TAG} constant as log tag.
     */
    public ConsoleLogWriter() {
        // Uses the shared TAG, which LoggerFactory also uses for its own error output.
        this(TAG);
    }

    public ConsoleLogWriter(String logTag) {
        this.logTag = logTag;
    }

    private static int getPlatformLogLevel(LogLevel level) {
        switch (level) {
            case TRACE:
                return Log.VERBOSE;
            case DEBUG:
                return Log.DEBUG;
            case WARN:
                return Log.WARN;
            case ERROR:
                return Log.ERROR;
            // INFO, and any level not listed above, maps to Log.INFO.
            case INFO:
            default:
                return Log.INFO;
        }
    }

    @Override
    public void write(LogLevel level, String message) {
        int priority = getPlatformLogLevel(level);
        Log.println(priority, logTag, message);
    }

    @Override
    public void write(LogLevel level, String message, Throwable exception) {
        // The stack trace goes after a newline and is sent through the two-argument write, so it
        // keeps the same priority mapping.
        message += "\n" + Log.getStackTraceString(exception);
        write(level, message);
    }
}
