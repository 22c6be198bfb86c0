/*
 * Logger that checks each call against a level check, formats the message with a fixed prefix, and
 * passes the text to a log writer. The check runs before any formatting, so disabled levels cost
 * nothing. Each public level method only chooses a level and forwards to one of the two private
 * log methods.
 */
package com.torrinix.sdk.core;

class DefaultLogger implements Logger {

    private final String prefix;
    private final LevelCheck levelCheck;
    private final LogWriter writer;

    public DefaultLogger(String prefix, LevelCheck levelCheck, LogWriter writer) {
        this.levelCheck = levelCheck;
        this.writer = writer;
        // A null prefix adds nothing; a prefix "net" becomes "net: ".
        this.prefix = prefix == null ? "" : prefix + ": ";
    }

    private String format(String message, Object... args) {
        // With no arguments the message is used as it is, so a literal "%" is not read as a format
        // code.
        if (args == null || args.length == 0) {
            return prefix + message;
        } else {
            try {
                return prefix + String.format(message, args);
            } catch (Exception e) {
                // A bad pattern, such as "%d" given "x", keeps the raw message with an error note
                // instead of throwing.
                return prefix + message + "... {format error " + e.getMessage() + "}";
            }
        }
    }

    private void log(LogLevel level, String message, Object... args) {
        if (levelCheck.isEnabled(level)) {
            writer.write(level, format(message, args));
        }
    }

    private void log(LogLevel level, String message, Throwable exception) {
        if (levelCheck.isEnabled(level)) {
            // The message is only prefixed; it is never formatted as a pattern, and the throwable
            // goes to the writer.
            writer.write(level, format(message), exception);
        }
    }

    @Override
    public void t(String message, Object... args) {
        log(LogLevel.TRACE, message, args);
    }

    @Override
    public void t(String message, Throwable exception) {
        log(LogLevel.TRACE, message, exception);
    }

    @Override
    public void d(String message, Object... args) {
        log(LogLevel.DEBUG, message, args);
    }

    @Override
    public void d(String message, Throwable exception) {
        log(LogLevel.DEBUG, message, exception);
    }

    @Override
    public void i(String message, Object... args) {
        log(LogLevel.INFO, message, args);
    }

    @Override
    public void i(String message, Throwable exception) {
        log(LogLevel.INFO, message, exception);
    }

    @Override
    public void w(String message, Object... args) {
        log(LogLevel.WARN, message, args);
    }

    @Override
    public void w(String message, Throwable exception) {
        log(LogLevel.WARN, message, exception);
    }

    @Override
    public void e(String message, Object... args) {
        log(LogLevel.ERROR, message, args);
    }

    @Override
    public void e(String message, Throwable exception) {
        log(LogLevel.ERROR, message, exception);
    }
}
