package com.torrinix.sdk.mobileauth.internal.http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads response data in a streaming manner for HTTP responses
 * from {@link SocketBasedHttpClient}.
 */
class ResponseBytes {

    private final BufferedInputStream inputStream;

    ResponseBytes(InputStream is) {
        // Buffering matters because readLine pulls one byte at a time from the underlying stream.
        inputStream = new BufferedInputStream(is);
    }

    /**
     * Read data from response data
     * @return the next byte, or -1 at the end of the stream
     * @throws IOException if an I/O error occurs
     */
    public int read() throws IOException {
        return inputStream.read();
    }

    /**
     * Read data from response data into byte[]
     * @param bytes data buffer
     * @param offset starting position in buffer at which bytes are read
     * @param len number of bytes to read from stream
     * @return int bytes read
     * @throws IOException if an I/O error occurs
     */
    public int read(byte[] bytes, int offset, int len) throws IOException {
        return inputStream.read(bytes, offset, len);
    }

    /**
     * Read a line from response data into a String
     * @return String line ending at a line feed ('\n'), with all carriage returns ('\r')
     * removed, or {@code null} if the stream ended with no data read
     * @throws IOException if an I/O error occurs
     */
    public String readLine() throws IOException {
        StringBuilder s = new StringBuilder();
        int ch;
        // The line ends at '\n' only; a lone '\r' is dropped wherever it occurs, not just before
        // '\n'.
        while ((ch = read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                s.append((char) ch);
            }
        }
        // An empty line before a '\n' returns "", and a final unterminated line is still returned;
        // null means the stream ended before any byte was read.
        if (ch == -1 && s.length() == 0) {
            return null;
        } else {
            return s.toString();
        }
    }
}
