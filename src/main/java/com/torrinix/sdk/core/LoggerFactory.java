/*
 * Keeps the process-wide log level and writer and creates loggers bound to them. Each logger
 * shares one level check and one writer delegate, and both read the static fields on every call,
 * so calls to setLogLevel or setLogWriter also affect loggers created earlier.
 */
package com.torrinix.sdk.core;

import android.util.Log;

/**
 * Entry point for configuring and using loggers
 */
public final class LoggerFactory {

    private static final LogWriter DEFAULT_LOG_WRITER = new ConsoleLogWriter();

    private static LogLevel globalLevel = LogLevel.INFO;
    private static LogWriter globalWriter = DEFAULT_LOG_WRITER;

    /**
     * Looks up globalWriter on each call and reports a failing writer to the Android log instead
     * of throwing.
     */
    private static final LogWriter WRITER_DELEGATE = new LogWriter() {
        @Override
        public void write(LogLevel level, String message) {
            try {
                globalWriter.write(level, message);
            } catch (Exception e) {
                Log.e(ConsoleLogWriter.TAG, "log writer error!", e);
            }
        }

        @Override
        public void write(LogLevel level, String message, Throwable exception) {
            try {
                globalWriter.write(level, message, exception);
            } catch (Exception e) {
                Log.e(ConsoleLogWriter.TAG, "log writer error!", e);
            }
        }
    };

    private static final Logger.LevelCheck globalLevelCheck = new Logger.LevelCheck() {
        @Override
        public boolean isEnabled(LogLevel level) {
            // A level passes when its value is not above the global level's value.
            return level.value <= globalLevel.value;
        }
    };

    private LoggerFactory() { }

    /**
     * Set global logging level
     */
    public static void setLogLevel(LogLevel globalLevel) {
        LoggerFactory.globalLevel = globalLevel;
    }

    /**
     * Set global logging writer
     */
    public static void setLogWriter(LogWriter writer) {
        // Passing null restores the console writer.
        LoggerFactory.globalWriter = writer == null ? DEFAULT_LOG_WRITER : writer;
    }

    public static Logger getLogger(String prefix) {
        return new DefaultLogger(prefix, globalLevelCheck, WRITER_DELEGATE);
    }

}
