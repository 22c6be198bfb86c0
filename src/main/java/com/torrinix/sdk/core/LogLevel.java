package com.torrinix.sdk.core;

/**
 * Log levels; a lower value is more severe.
 */
public enum LogLevel {
    /**
     * Values run 1 to 5 from most to least severe; a new level must keep that order.
     */
    ERROR(1), WARN(2), INFO(3), DEBUG(4), TRACE(5);

    public final int value;

    LogLevel(int value) {
        this.value = value;
    }
}
