/*
 * Turns the auth URL into a vfp by picking a Flow. A URL with the testVfp query parameter is
 * answered by FlowTest; any other URL goes to followRedirects over the cellular-bound client. Each
 * hop is recorded in the AuthenticationContext. The first redirect target whose URL yields a vfp
 * ends the walk, and its cid is recorded as well. AuthLocalException passes through as a failed
 * AsyncResult, while IOException is wrapped as GENERIC_COMMUNICATION_ERROR.
 */
package com.torrinix.sdk.mobileauth.internal.auth;

import com.torrinix.sdk.core.AsyncResult;
import com.torrinix.sdk.mobileauth.ErrorCode;
import com.torrinix.sdk.mobileauth.internal.AuthLocalException;
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.AuthenticationStep;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.IOException;
import java.net.URL;

/**
 * Answers a test URL (testVfp=) locally; otherwise follows the auth URL's redirects over the
 * network-bound client until a redirect target carries vfp or token.
 */
public class DefaultAuthenticationStep implements AuthenticationStep {
    /**
     * At most 10 requests are made. If the target of the tenth redirect still has no vfp, the run
     * fails with AUTH_INVALID_RESPONSE.
     */
    private static final int MAX_REDIRECTS = 10;

    @Override
    public AsyncResult<String> execute(Input input, AuthenticationContext context) {
        try {
            // Both flows work on the URL returned by validateUrl, not on the raw input.
            String url = FlowUtils.validateUrl(input.getAuthUrl());
            Flow flow = HttpUtils.getQueryParameters(url).containsKey("testVfp")
                    ? FlowTest.create(url)
                    : (client, ctx) -> followRedirects(url, client, ctx);
            return AsyncResult.completed(flow.handle(input.getCellularHttpClient(), context));
        } catch (AuthLocalException e) {
            return AsyncResult.completedExceptionally(e);
        } catch (IOException e) {
            return AsyncResult.completedExceptionally(new AuthLocalException(ErrorCode.GENERIC_COMMUNICATION_ERROR, e));
        }
    }

    private static String followRedirects(String url, HttpClient client, AuthenticationContext context)
            throws AuthLocalException, IOException {
        context.recordFlow("redirect");
        for (int hop = 0; hop < MAX_REDIRECTS; hop++) {
            AuthenticationContext.RequestStatus status = context.recordRequest(url);
            HttpClient.Response response = client.execute(new HttpClient.Request(url, 0));
            int code = response.getCode();
            status.finish(code);
            // A 2xx reply here means the chain ended without a vfp. Any other non-redirect code is
            // handed to FlowUtils.handleHttpError.
            if (!HttpUtils.isRedirectStatus(code)) {
                if (HttpUtils.isOkStatus(code)) {
                    throw new AuthLocalException(ErrorCode.AUTH_INVALID_RESPONSE, "No vfp before " + url);
                }
                FlowUtils.handleHttpError(code);
            }
            String location = response.getHeader("Location");
            if (location == null) {
                throw new AuthLocalException(ErrorCode.AUTH_INVALID_RESPONSE, "Redirect without Location");
            }
            // Resolves a relative Location against the current URL. For example, /next from a page
            // at /a becomes /next on the same scheme and host. The result is also the URL of the
            // next hop.
            url = new URL(new URL(url), location).toString();
            // Only redirect targets are checked for a vfp, never the starting URL.
            String vfp = FlowUtils.getVfpFromUrl(url);
            if (vfp != null) {
                context.recordCid(FlowUtils.getCidFromUrl(url));
                return vfp;
            }
        }
        throw new AuthLocalException(ErrorCode.AUTH_INVALID_RESPONSE, "Too many redirects");
    }
}
