/*
 * Turns a failed attempt into a Base64 string whose decoded text starts with "client-error:", so
 * it can be passed where a vfp is expected. formatVfp packs the step and error codes, the flow id,
 * the cid and every recorded request with its status into short JSON keys.
 */
package com.torrinix.sdk.mobileauth.internal;

import android.util.Base64;

import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientError {
    public static final String PREFIX = "client-error:";
    public static final String ANDROID_OS = "and";
    private static final int MAX_CID_LENGTH = 32;
    private static final int MAX_URL_LENGTH = 32;

    private ClientError() {
    }

    public static String formatVfp(AuthProcessException e, AuthExecutorContext ctx) {
        JSONObject json = new JSONObject();
        try {
            JSONArray requests = new JSONArray();
            for (AuthenticationContext.RequestStatus req : ctx.getRequests()) {
                String url = req.getUrl();
                // Keeps each url within 32 characters: a 40-character url becomes its first 30
                // characters plus "..", 32 in all. The cid below is cut the same way.
                if (url.length() > MAX_URL_LENGTH) {
                    url = url.substring(0, MAX_URL_LENGTH - 2) + "..";
                }
                requests.put(new JSONObject()
                        .put("u", url)
                        .put("s", req.getCode()));
            }
            String cid = ctx.getCid();
            if (cid != null) {
                if (cid.length() > MAX_CID_LENGTH) {
                    cid = cid.substring(0, MAX_CID_LENGTH - 2) + "..";
                }
                json.put("cid", cid);
            }
            // Each code is added only when present, so the keys "st" and "er" can be missing.
            if (e.getStepCode() != null) {
                json.put("st", e.getStepCode().getCode());
            }
            if (e.getErrorCode() != null) {
                json.put("er", e.getErrorCode().getCode());
            }
            json.put("os", ANDROID_OS)
                    .put("v", 20802)
                    .put("fl", ctx.getFlowId())
                    .put("rq", requests);
        } catch (JSONException ignored) {
        }

        return Base64.encodeToString((PREFIX + json).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
    }
}
