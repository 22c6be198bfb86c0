/*
 * Receives the cellular IP lookup's status messages, success result or typed failure.
 */
package com.brivovik.sdk;

public interface IDeviceIPCallback {

    public enum ErrorType {
        UNAVAILABLE,
        UNREACHABLE,
        FATAL
    }

    void failure(ErrorType errorType, String message);

    void status(String message);

    void success(String result);
}
