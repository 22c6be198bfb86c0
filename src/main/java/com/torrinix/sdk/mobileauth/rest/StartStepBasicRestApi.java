/*
 * Sends the device descriptor to the configured URL and returns the auth URL from the reply's
 * redirectUrl field, which the authentication step then opens. Every exception, including one from
 * a reply without redirectUrl, is returned as a failed AsyncResult.
 */
package com.torrinix.sdk.mobileauth.rest;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;
import com.torrinix.sdk.mobileauth.process.StartStep;

import org.json.JSONObject;

/**
 * POSTs the device descriptor as JSON and gives the reply's redirectUrl.
 */
public class StartStepBasicRestApi implements StartStep {
    private final String url;
    private final int timeout;

    public StartStepBasicRestApi(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public AsyncResult<String> execute(Input input, AuthenticationContext context) {
        try {
            DeviceDescriptor descriptor = input.getDeviceDescriptor();
            // mno and phoneNumber use putOpt, so null values are left out. For example, an IP-only
            // descriptor sends only deviceIp.
            JSONObject body = new JSONObject().put("deviceIp", descriptor.getIp())
                    .putOpt("mno", descriptor.getMno()).putOpt("phoneNumber", descriptor.getPhoneNumber());
            return AsyncResult.completed(HttpUtils.postJson(url, body, null, timeout).getString("redirectUrl"));
        } catch (Exception e) {
            return AsyncResult.completedExceptionally(e);
        }
    }
}
