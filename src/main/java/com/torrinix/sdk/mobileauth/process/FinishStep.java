package com.torrinix.sdk.mobileauth.process;

/**
 * Hands the vfp to the server; R is what the server's answer becomes.
 */
public interface FinishStep<R> extends Step<FinishStep.Input, R> {
    interface Input {
        /**
         * The value returned by the authentication step.
         */
        String getVfp();
    }
}
