/*
 * Numbers the steps of an authentication run from 1 to 5, rising in declaration order.
 */
package com.torrinix.sdk.mobileauth;

public enum StepCode {
    PRE_CHECK(1), DEVICE_DESCRIPTOR(2), START(3), AUTHENTICATION(4), FINISH(5);

    private final int code;

    StepCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
