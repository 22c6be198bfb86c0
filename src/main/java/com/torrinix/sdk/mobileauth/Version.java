package com.torrinix.sdk.mobileauth;

/**
 * Current SDK version.
 */
public final class Version {

    /**
     * Semantic version representation.
     */
    public static final String NAME = "2.8.2";
    /**
     * Encodes major*10000 + minor*100 + patch, so 2.8.2 gives 20802; keep it in step with NAME.
     */
    public static final int CODE = 20802;         // 1.3.0 -> 10300

    private Version() {
    }
}
