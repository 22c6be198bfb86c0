/*
 * Speaks HTTP/1.1 by hand. It opens a Socket, binds it to the handler's Network before connecting,
 * and writes a GET with Host and Connection: close. It then parses the status line, headers and
 * body itself. The body is read as chunked data, by Content-Length, or to end of stream, and
 * decoded as UTF-8. Number-parsing failures surface as IOException.
 */
package com.torrinix.sdk.mobileauth.internal.http;

import com.torrinix.sdk.mobileauth.internal.network.CapabilityState;
import com.torrinix.sdk.mobileauth.internal.network.NetworkHandler;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Plain HTTP/1.1 over a socket bound to the handler's network.
 */
public class SocketBasedHttpClient implements HttpClient {
    private final NetworkHandler networkHandler;
    private int defaultTimeout;

    public SocketBasedHttpClient(NetworkHandler networkHandler) {
        this.networkHandler = networkHandler;
    }

    @Override
    public Response execute(Request request) throws IOException {
        URL url = new URL(request.getUrl());
        int timeout = request.getTimeout(defaultTimeout);
        // try-with-resources closes the socket on every exit. release() is separate and gives back
        // the network.
        try (Socket socket = new Socket()) {
            // Binding must happen before connect so the connection goes over this network.
            networkHandler.getNetwork().bindSocket(socket);
            // A URL without a port falls back to the scheme's default port, for example 80 for
            // http. The same timeout covers the connect and, below, each read.
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort() != -1 ? url.getPort() : url.getDefaultPort()), timeout);
            socket.setSoTimeout(timeout);
            // The Host header carries a port only when the URL names one explicitly.
            String host = url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : "");
            OutputStream out = socket.getOutputStream();
            // getFile is the path plus the query; an empty one becomes /. Connection: close makes
            // the server end the stream, which the read without a length relies on.
            out.write(("GET " + (url.getFile().isEmpty() ? "/" : url.getFile()) + " HTTP/1.1\r\nHost: " + host
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();

            ResponseBytes in = new ResponseBytes(socket.getInputStream());
            // valueOf turns a null line (stream ended) into the text "null", which fails the HTTP/
            // check. Example: "HTTP/1.1 302 Found" splits into three parts, and the second gives
            // code 302.
            String[] status = String.valueOf(in.readLine()).split(" ");
            if (status.length < 2 || !status[0].startsWith("HTTP/")) {
                throw new IOException("Bad status line");
            }
            Map<String, String> headers = new HashMap<>();
            // Headers end at an empty line or at end of stream. Lines without a colon, or starting
            // with one, are dropped, and a repeated name keeps its last value.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                // Each chunk is followed by a CRLF, which is read and discarded. A size of 0 ends
                // the body, and trailers after it are not read.
                for (int size = chunkSize(in); size > 0; size = chunkSize(in)) {
                    copy(in, body, size);
                    in.readLine();
                }
            } else {
                String length = headers.get("content-length");
                // Without Content-Length the body is read until the server closes the connection.
                copy(in, body, length == null ? Integer.MAX_VALUE : Integer.parseInt(length));
            }
            // status[1] must be numeric. A NumberFormatException from here, from a chunk size or
            // from Content-Length becomes an IOException below.
            return new Response(Integer.parseInt(status[1]), headers, new String(body.toByteArray(), StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            throw new IOException("Malformed response", e);
        }
    }

    private static int chunkSize(ResponseBytes in) throws IOException {
        // The chunk-size line is hex and may carry ;extensions. For example, "1a;x=y" gives 26.
        return Integer.parseInt(String.valueOf(in.readLine()).split(";")[0].trim(), 16);
    }

    private static void copy(ResponseBytes in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[4096];
        // Reads up to 4096 bytes at a time and stops after length bytes or at end of stream. A
        // stream that ends early gives a short body, not an error.
        for (int read; length > 0 && (read = in.read(buffer, 0, Math.min(buffer.length, length))) != -1; length -= read) {
            out.write(buffer, 0, read);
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
