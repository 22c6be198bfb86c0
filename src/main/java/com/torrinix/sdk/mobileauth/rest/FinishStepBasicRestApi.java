/*
 * Sends the vfp to the configured URL with HttpUtils.postJson and hands back the parsed reply. Any
 * exception, including a JSONException while building the body, is returned as a failed
 * AsyncResult instead of being thrown.
 */
package com.torrinix.sdk.mobileauth.rest;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.FinishStep;

import org.json.JSONObject;

/**
 * POSTs {"vfp"} and gives the JSON reply.
 */
public class FinishStepBasicRestApi implements FinishStep<JSONObject> {
    private final String url;
    /**
     * Passed to postJson on every call.
     */
    private final int timeout;

    public FinishStepBasicRestApi(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public AsyncResult<JSONObject> execute(Input input, AuthenticationContext context) {
        try {
            return AsyncResult.completed(HttpUtils.postJson(url, new JSONObject().put("vfp", input.getVfp()), null, timeout));
        } catch (Exception e) {
            return AsyncResult.completedExceptionally(e);
        }
    }
}
