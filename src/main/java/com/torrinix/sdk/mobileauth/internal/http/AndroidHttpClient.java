/*
 * Sends each Request as a GET through an HttpURLConnection opened by the handler's Network, so the
 * traffic goes over that network. Redirects come back as plain responses. Header names are
 * lower-cased into a map, and the whole body is read before the connection is disconnected.
 * release and isConnected delegate to the NetworkHandler.
 */
package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.internal.network.CapabilityState;
import com.torrinix.sdk.mobileauth.internal.network.NetworkHandler;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HttpURLConnection opened on the handler's network.
 */
public class AndroidHttpClient implements HttpClient {
    private final NetworkHandler networkHandler;
    /**
     * Stays 0 until setDefaultTimeout is called; HttpURLConnection treats 0 as no timeout.
     */
    private int defaultTimeout;

    public AndroidHttpClient(NetworkHandler networkHandler) {
        this.networkHandler = networkHandler;
    }

    @Override
    public Response execute(Request request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) networkHandler.getNetwork().openConnection(new URL(request.getUrl()));
        try {
            // Returns 3xx replies as they are, so callers can walk redirects themselves.
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(request.getTimeout(defaultTimeout));
            connection.setReadTimeout(request.getTimeout(defaultTimeout));
            int code = connection.getResponseCode();
            Map<String, String> headers = new HashMap<>();
            // HttpURLConnection lists the status line under a null key; that entry is skipped
            // here.
            for (String name : connection.getHeaderFields().keySet()) {
                if (name != null) {
                    headers.put(name.toLowerCase(Locale.ROOT), HttpUtils.grabHeaderField(connection, name));
                }
            }
            // For codes of 400 and up the body is read from the error stream, since getInputStream
            // throws for them. A missing stream gives an empty body.
            InputStream body = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Response(code, headers, body == null ? "" : HttpUtils.convertStreamToString(body));
        } finally {
            // Runs after the body is read and also when an exception is thrown.
            connection.disconnect();
        }
    }

    @Override
    public void setDefaultTimeout(int timeoutMillis) {
        defaultTimeout = timeoutMillis;
    }

    @Override
    public void release() {
        networkHandler.release();
    }

    @Override
    public CapabilityState isConnected() {
        return networkHandler.getCapabilityState();
    }
}
