/*
 * Receives authenticate's progress through status and its outcome through success or failure.
 */
package com.brivovik.sdk;

public interface IResultCallback {

    public enum ErrorType {
        FATAL,
        AUTH_FAILURE,
        TRANSIENT,
        WIFI_CALLING_ENABLED
    }

    void failure(ErrorType errorType, String message);

    void status(String message);

    void success(String result);
}
