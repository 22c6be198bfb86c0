/*
 * Builds a test flow from a URL's query string. Its handle step records the flow name "test" and
 * the cid on the context, optionally sleeps, and returns the testVfp query value without using the
 * HTTP client.
 */
package com.torrinix.sdk.mobileauth.internal.auth;

import com.torrinix.sdk.mobileauth.internal.http.HttpUtils;
import com.torrinix.sdk.mobileauth.process.AuthenticationContext;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.util.Map;

public class FlowTest implements Flow {

    private final String testVfp;
    private final long delay;
    private final String cid;

    public static FlowTest create(String url) {
        Map<String, String> params = HttpUtils.getQueryParameters(url);
        long delay = 0L;

        try {
            // A missing or non-numeric delay throws here and leaves delay at 0, so handle never
            // sleeps. For example, no delay key means parseLong(null), and delay=abc fails the
            // same way.
            delay = Long.parseLong(params.get("delay"));
        } catch (Exception e) {
            // ignore
        }

        return new FlowTest(
                params.get("testVfp"),
                delay,
                FlowUtils.getCidFromUrl(url)
        );
    }

    public FlowTest(String testVfp, long delay, String cid) {
        this.testVfp = testVfp;
        this.delay = delay;
        this.cid = cid;
    }

    @Override
    public String handle(HttpClient httpClient, AuthenticationContext context) {

        context.recordFlow("test");
        context.recordCid(cid);

        if (delay > 0) {
            try {
                // The delay is in milliseconds, so delay=1500 blocks the calling thread for 1.5 s.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see it; the flow still returns
                // testVfp early.
                Thread.currentThread().interrupt();
            }
        }

        // This is null when the query has no testVfp key.
        return testVfp;
    }
}
