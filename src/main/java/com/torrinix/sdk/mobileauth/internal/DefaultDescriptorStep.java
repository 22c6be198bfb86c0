/*
 * Produces the device descriptor for a run. A descriptor supplied by the caller is returned at
 * once, with no request. Otherwise the step sends one GET to the discovery URL through the
 * cellular-bound client and wraps the reply as an IP-only DeviceDescriptor. The request is
 * recorded in the AuthenticationContext before sending and finished with its status code. IO and
 * JSON failures come back as a failed AsyncResult holding GENERIC_COMMUNICATION_ERROR, never as a
 * thrown exception.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptor;
import com.torrinix.sdk.mobileauth.process.DeviceDescriptorStep;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Uses the provided descriptor, else asks the IP discovery URL over the network-bound client for
 * the device's public IP (a plain-text reply, or JSON with "ipAddress").
 */
public class DefaultDescriptorStep implements DeviceDescriptorStep {
    private static final String DEFAULT_IP_DISCOVERY_URL = "https://device.ipcheck.example:4443/whatismyipaddress";
    private final String ipDiscoveryUrl;

    public DefaultDescriptorStep() {
        this(null);
    }

    public DefaultDescriptorStep(String ipDiscoveryUrl) {
        // A null URL, which the no-argument constructor passes, selects the built-in default.
        this.ipDiscoveryUrl = ipDiscoveryUrl != null ? ipDiscoveryUrl : DEFAULT_IP_DISCOVERY_URL;
    }

    @Override
    public AsyncResult<DeviceDescriptor> execute(Input input, AuthenticationContext context) {
        if (input.getProvidedDeviceDescriptor() != null) {
            return AsyncResult.completed(input.getProvidedDeviceDescriptor());
        }
        try {
            // The request is recorded before it is sent, so it is listed even if execute throws.
            // In that case finish is never called for it.
            AuthenticationContext.RequestStatus status = context.recordRequest(ipDiscoveryUrl);
            // A timeout of 0 keeps the client's default timeout.
            HttpClient.Response response = input.getCellularHttpClient().execute(new HttpClient.Request(ipDiscoveryUrl, 0));
            // The status is finished before the status check, so non-2xx replies are recorded with
            // their code too.
            status.finish(response.getCode());
            if (!HttpUtils.isOkStatus(response.getCode())) {
                throw new IOException("IP discovery failed with status " + response.getCode());
            }
            String body = response.getBody().trim();
            // Example: the body {"ipAddress":"X"} gives X. A plain body is used as it is after
            // trim, with no check that it is an IP. JSON without ipAddress throws JSONException,
            // which is caught below.
            String ip = body.startsWith("{") ? new JSONObject(body).getString("ipAddress") : body;
            return AsyncResult.completed(DeviceDescriptor.ip(ip));
        } catch (IOException | JSONException e) {
            return AsyncResult.completedExceptionally(new AuthLocalException(ErrorCode.GENERIC_COMMUNICATION_ERROR, e));
        }
    }
}
