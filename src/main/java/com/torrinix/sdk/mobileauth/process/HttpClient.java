/*
 * Beyond the client methods, defines the immutable Request and Response values. A Request chooses
 * its timeout per call and falls back to the client's default. A Response holds the code, a header
 * map looked up by lower-cased name, and the whole body as text.
 */
package com.torrinix.sdk.mobileauth.process;

import com.torrinix.sdk.mobileauth.internal.network.CapabilityState;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP client bound to one network. Requests are GETs that do not follow redirects.
 */
public interface HttpClient {
    Response execute(Request request) throws IOException;

    void setDefaultTimeout(int timeoutMillis);

    void release();

    CapabilityState isConnected();

    final class Request {
        private final String url;
        private final int timeout;

        /**
         * A timeout of 0 keeps the client's default.
         */
        public Request(String url, int timeout) {
            this.url = url;
            this.timeout = timeout;
        }

        public String getUrl() {
            return url;
        }

        public int getTimeout(int defaultTimeout) {
            // Example: Request(url, 0).getTimeout(5000) gives 5000, while Request(url, 2000) gives
            // 2000. Negative values also fall back to the default.
            return timeout > 0 ? timeout : defaultTimeout;
        }
    }

    final class Response {
        private final int code;
        private final Map<String, String> headers;
        private final String body;

        /**
         * Header names are lower case.
         */
        public Response(int code, Map<String, String> headers, String body) {
            this.code = code;
            // The map is stored as given, not copied.
            this.headers = headers;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getHeader(String name) {
            // The query name is lower-cased, so getHeader("Location") finds the key "location". A
            // key stored in another case would never match.
            return headers.get(name.toLowerCase(java.util.Locale.ROOT));
        }

        public String getBody() {
            return body;
        }
    }
}
