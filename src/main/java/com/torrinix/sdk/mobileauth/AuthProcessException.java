package com.torrinix.sdk.mobileauth;

import com.torrinix.sdk.mobileauth.internal.AuthLocalException;

/**
 * {@link Exception} that is thrown when authentication process failed.
 * Contains {@link ErrorCode} and {@link StepCode} that describes error details and
 * location at which the exception occurred.
 */
public class AuthProcessException extends Exception {

    private final StepCode stepCode;

    public AuthProcessException(StepCode stepCode, String message) {
        super(message);
        this.stepCode = stepCode;
    }

    public AuthProcessException(StepCode stepCode, Throwable exception) {
        // The cause's message becomes this exception's message; exception must not be null.
        super(exception.getMessage(), exception);
        this.stepCode = stepCode;
    }

    /**
     * Current step code of the exception
     */
    public StepCode getStepCode() {
        return stepCode;
    }

    /**
     * Error code of the exception.
     */
    public ErrorCode getErrorCode() {
        // Only an AuthLocalException cause carries a specific code; any other cause, or none,
        // yields GENERIC_UNKNOWN_REASON.
        return getCause() instanceof AuthLocalException ? ((AuthLocalException)getCause()).getErrorCode() : ErrorCode.GENERIC_UNKNOWN_REASON;
    }

    /**
     * Get exception message + {@link StepCode}
     *
     * @return exception message
     */
    @Override
    public String getMessage() {
        // The step is always prepended, e.g. "step=X; message".
        return "step=" + stepCode + "; " + super.getMessage();
    }
}
