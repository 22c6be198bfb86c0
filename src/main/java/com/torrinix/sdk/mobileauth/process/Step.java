/*
 * Shape shared by every step: input and run context in, AsyncResult of the output out.
 */
package com.torrinix.sdk.mobileauth.process;

import com.torrinix.sdk.core.AsyncResult;

public interface Step<I, O> {
    AsyncResult<O> execute(I input, AuthenticationContext context);
}
