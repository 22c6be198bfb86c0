package com.torrinix.sdk.mobileauth.internal.http;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of HTTP utilities. Not expected to be used by consumers of the
 * SDK.
 */
public abstract class HttpUtils {

    private HttpUtils() {}

    /**
     * Appends a query string parameter to a URL. The URL may already contain
     * query string parameters.
     *
     * @param url the base URL
     * @param name the parameter name
     * @param value the parameter value
     * @return the URL with a query string parameter appended
     */
    public static String appendParamToUrl(String url, String name, String value) {
        // Name and value are appended without encoding, so callers must pass them already encoded.
        return url + (url.indexOf('?') == -1 ? "?" : "&") + name + "=" + value;
    }

    /**
     * Reads the data from a stream and returns it as a string.
     *
     * @param is the input stream; not {@code null}
     * @return the string value
     * @throws IOException an I/O error
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        final int bufLen = 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[bufLen];
        int bytesRead;
        // Reads until end of stream, so this blocks until the sender closes; bytes are decoded as
        // UTF-8 only after all are collected.
        while ((bytesRead = is.read(buf, 0, bufLen)) != -1) {
            out.write(buf, 0, bytesRead);
        }
        out.flush();
        buf = out.toByteArray();
        return new String(buf, StandardCharsets.UTF_8);
    }

    /**
     * Gets the query string parameters for a particular URL.
     *
     * @param url the URL to parse
     * @return the map of parameter names to parameter values. Will return an empty map if there are
     * no query parameters.
     */
    public static Map<String, String> getQueryParameters(String url) {
        Map<String, String> queryParams = new LinkedHashMap<>();
        // The encoded query is split here and each piece is decoded only after splitting, so an
        // encoded '&' or '=' inside a value does not break the parse.
        String query = Uri.parse(url).getEncodedQuery();
        if (query == null) {
            return queryParams;
        }
        final int len = query.length();
        int offset = 0;
        while (true) {
            int nextAmpersand = query.indexOf('&', offset);
            int end = nextAmpersand != -1 ? nextAmpersand : len;
            // An '=' found past the current '&' belongs to a later pair, so it is treated as
            // absent: "a&b=1" gives a="" and b="1".
            int equals = query.indexOf('=', offset);
            if (equals > end || equals == -1) {
                equals = end;
            }
            String paramName = Uri.decode(query.substring(offset, equals));
            // A parameter with no '=' or an empty value maps to "", never null.
            if (equals == end) {
                // A repeated name keeps only its last value, while the map keeps first-insertion
                // order.
                queryParams.put(paramName, "");
            } else {
                queryParams.put(paramName, Uri.decode(query.substring(equals + 1, end)));
            }
            if (nextAmpersand == -1) {
                break;
            }
            offset = nextAmpersand + 1;
        }
        return queryParams;
    }

    /**
     * Checks if a URL is secured.
     *
     * @param requestURL The URL to check
     * @return {@code true} if the URL is secured (has an "https" protocol scheme);
     * otherwise {@code false}
     */
    public static boolean isUrlSecure(final String requestURL) {
        try {
            URL url = new URL(requestURL);
            // The comparison is case-sensitive and an unparsable URL counts as not secure.
            return url.getProtocol().equals("https");
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Grabs an HTTP header value.
     *
     * @param con the HTTP URL connection
     * @param headerName the header name
     * @return the header value
     */
    public static String grabHeaderField(HttpURLConnection con, String headerName) {
        List<String> numbersList = new ArrayList<String>();
        Map<String, List<String>> map = con.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            // Header names are matched ignoring case; the null key of the status line never
            // matches.
            if (headerName.equalsIgnoreCase(entry.getKey())) {
                List<String> vals = entry.getValue();
                if (vals != null) {
                    numbersList.addAll(vals);
                }
            }
        }
        // Values of all matching headers are joined with single spaces; null means no such header
        // was present.
        return numbersList.isEmpty() ? null : TextUtils.join(" ", numbersList).trim();
    }

    /**
     * Closes the object and ignores any exceptions that might occur.
     * @param obj the object to close
    */
    public static void close(Closeable obj) {
        if (obj == null) {
            return;
        }
        try {
            obj.close();
        } catch (IOException e) {
            // ignored
        }
    }

    /**
     * Compresses a string via GZIP.
     * @param payload the string to compress
     * @return the compressed string in GZIP format
     * @throws IOException if an I/O error occurred
     */
    public static byte[] compress(final String payload) throws IOException {
        // The string length is only an initial size hint; the buffer grows as needed.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(payload.length());
        GZIPOutputStream go = new GZIPOutputStream(bo);
        try {
            go.write(payload.getBytes(StandardCharsets.UTF_8));
            go.flush();
        } finally {
            // The stream must be closed before reading the buffer, because closing writes the GZIP
            // trailer; without it the output is truncated.
            HttpUtils.close(go);
        }
        return bo.toByteArray();
    }

    /**
     * Returns whether the HTTP response status code is successful/OK.
     * @param statusCode the HTTP response status code
     * @return {@code true} if the HTTP response status code is successful;
     * {@code false} otherwise
     */
    public static boolean isOkStatus(int statusCode) {
        // Only 200, 201 and 202 count as OK; 203 to 299 return false.
        return statusCode >= 200 && statusCode <= 202;
    }

    /**
     * Returns whether the HTTP response status code is a redirect.
     * @param statusCode the HTTP response status code
     * @return {@code true} if the HTTP response status code is redirect;
     * {@code false} otherwise
     */
    public static boolean isRedirectStatus(int statusCode) {
        return statusCode >= 300 && statusCode < 400;
    }

    /**
     * POSTs a JSON body on the default network and parses the JSON reply; a reply with a
     * non-empty "error" fails with that text.
     *
     * @param authorization the Authorization header, or null for none
     * @param timeout connect and read timeout in milliseconds; 0 or less keeps the defaults
     */
    public static JSONObject postJson(String url, JSONObject body, String authorization, int timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            OutputStream os = connection.getOutputStream();
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            os.close();
            JSONObject json = new JSONObject(convertStreamToString(connection.getInputStream()));
            String error = json.optString("error", "");
            if (!error.isEmpty()) {
                throw new IOException(error);
            }
            return json;
        } catch (JSONException e) {
            throw new IOException("Failed to parse the response to JSON", e);
        } finally {
            connection.disconnect();
        }
    }
}
