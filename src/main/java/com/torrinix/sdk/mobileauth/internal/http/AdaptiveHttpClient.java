package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.internal.network.CapabilityState;
import com.torrinix.sdk.mobileauth.internal.network.NetworkHandler;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.IOException;

/**
 * An implementation of {@link HttpClient} that routes HTTPS requests to a secure client and all
 * other requests to a socket based client.
 */
public class AdaptiveHttpClient implements HttpClient {

    private final HttpClient secure;
    private final HttpClient insecure;

    /**
     * Constructor.
     * @param networkHandler the current network handler
     */
    public AdaptiveHttpClient(NetworkHandler networkHandler) {
        secure = new AndroidHttpClient(networkHandler);
        insecure = new SocketBasedHttpClient(networkHandler);
    }

    @Override
    public Response execute(Request request) throws IOException {
        // Only an exact lowercase "https" scheme goes to the secure client; malformed URLs and
        // every other scheme go to the socket based client.
        return HttpUtils.isUrlSecure(request.getUrl()) ? secure.execute(request) : insecure.execute(request);
    }

    @Override
    public void setDefaultTimeout(int timeout) {
        // Both clients get the timeout, so a later request keeps it whichever client the URL
        // selects.
        secure.setDefaultTimeout(timeout);
        insecure.setDefaultTimeout(timeout);
    }

    @Override
    public void release() {
        secure.release();
        insecure.release();
    }

    @Override
    public CapabilityState isConnected() {
        // Connectivity comes from the secure client alone; the socket based client is never asked.
        return  secure.isConnected();
    }
}
