/*
 * Static helpers shared by flows in this package. They check that a URL string parses, turn a
 * rejected HTTP status into an AuthLocalException, and read vfp, token and cid from a URL query,
 * with cid falling back to vfp and then token.
 */
package com.torrinix.sdk.mobileauth.internal.auth;

import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.internal.AuthLocalException;
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public final class FlowUtils {

    private FlowUtils() {
    }

    static String validateUrl(String url) throws AuthLocalException {
        try {
            // Only the URL syntax is checked, such as a known protocol. No connection is made, and
            // the input string is returned unchanged.
            new URL(url);
            return url;
        } catch (MalformedURLException e) {
            throw new AuthLocalException(ErrorCode.AUTH_MALFORMED_INPUT_DATA, "Malformed url " + url);
        }
    }

    /**
     * Always throws. Only 404 and 410 map to specific codes; any other status, such as 500, yields
     * AUTH_INVALID_RESPONSE with the status in the message.
     */
    static void handleHttpError(int code) throws AuthLocalException {
        if (code == HttpURLConnection.HTTP_NOT_FOUND) { //404
            throw new AuthLocalException(ErrorCode.AUTH_BAD_CREDENTIALS);
        } else if (code == HttpURLConnection.HTTP_GONE) { //410
            throw new AuthLocalException(ErrorCode.AUTH_VFP_KEY_EXPIRED);
        } else {
            throw new AuthLocalException(ErrorCode.AUTH_INVALID_RESPONSE, "Unsupported response status=" + code);
        }
    }

    /**
     * Extract vfp or token from url query
     */
    static String getVfpFromUrl(String url) {
        Map<String, String> params = HttpUtils.getQueryParameters(url);
        String vfp = params.get("vfp");
        // vfp wins when both keys exist, and the result is null if neither is present.
        return vfp != null ? vfp : params.get("token");
    }

    /**
     * Extract cid from url query.
     * If cid doesn't exist then use vfp.
     */
    static String getCidFromUrl(String url) {
        String cid = HttpUtils.getQueryParameters(url).get("cid");
        // Parses the query a second time on fallback. For example, ?token=t yields t, and a query
        // with none of the three keys gives null.
        return cid != null ? cid : getVfpFromUrl(url);
    }
}
