/*
 * Error codes of the authentication SDK, each with a fixed number. The hundreds digit matches the
 * name prefix: 1xx GENERIC, 2xx PRE_CHECK, 3xx AUTH.
 */
package com.torrinix.sdk.mobileauth;

public enum ErrorCode {
    GENERIC_UNKNOWN_REASON(100),
    GENERIC_TIMEOUT(101),
    GENERIC_INVALID_STATE(102),
    GENERIC_COMMUNICATION_ERROR(103),
    PRE_CHECK_AIRPLANE_MODE_ENABLED(200),
    PRE_CHECK_NO_CELLULAR_RADIO(201),
    PRE_CHECK_NO_CELLULAR_CONNECTION(202),
    PRE_CHECK_WIFI_CALLING_ENABLED(203),
    PRE_CHECK_WIFI_CANNOT_BE_OVERRIDDEN(204),
    AUTH_MALFORMED_INPUT_DATA(300),
    AUTH_BAD_CREDENTIALS(301),
    AUTH_VFP_KEY_EXPIRED(302),
    AUTH_INVALID_RESPONSE(303);

    /**
     * This number is what callers get from getCode(). Unlike ordinal(), it stays the same if the
     * constants are reordered.
     */
    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
