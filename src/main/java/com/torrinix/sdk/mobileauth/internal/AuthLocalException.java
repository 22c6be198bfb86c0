/*
 * Checked exception carrying an ErrorCode for failures detected on the device itself, such as a
 * timeout or a missing network.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.ErrorCode;

public final class AuthLocalException extends Exception {
    private final ErrorCode code;

    public AuthLocalException(ErrorCode code) {
        this.code = code;
    }

    public AuthLocalException(ErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public AuthLocalException(ErrorCode code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public ErrorCode getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Puts the code before any message: code C with message "m" gives "errorCode=C; m", and
        // with no message just "errorCode=C".
        return "errorCode=" + code + (super.getMessage() == null ? "" : "; " + super.getMessage());
    }
}
