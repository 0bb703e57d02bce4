/*
 * Performs a blocking HTTP request through HttpURLConnection and packs the status, the body bytes
 * and the declared charset into a Triple. The connection is disconnected in a finally block, so it
 * is released even when reading throws, and any IOException reaches the caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Plain HTTP GET used by the web requests. */
public final class FetchHelper {
    private FetchHelper() {
    }

    /**
     * Fetches url with the given headers and timeout (milliseconds). Returns the status code, the
     * body bytes (the error body for a failing status) and the charset named by the content type
     * (null if none).
     */
    public static Triple fetchUrl(int timeoutMillis, String url, Map headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            if (headers != null) {
                for (Object entry : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    // Keys and values pass through String.valueOf, so a null becomes the text
                    // "null".
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            // getResponseCode sends the request and waits for the status line, limited by both
            // timeouts set above.
            int code = connection.getResponseCode();
            // getErrorStream can return null, for example when the server sent no error body; the
            // body then stays the empty array.
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = new byte[0];
            if (stream != null) {
                try (InputStream in = stream) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    body = out.toByteArray();
                }
            }
            String charset = null;
            String contentType = connection.getContentType();
            if (contentType != null) {
                for (String part : contentType.split(";")) {
                    String p = part.trim();
                    // Matches "charset=" ignoring case and strips double quotes; with several such
                    // parameters the last one wins, so "text/html; Charset=\"UTF-8\"" gives UTF-8.
                    if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                        charset = p.substring(8).replace("\"", "");
                    }
                }
            }
            return new Triple(code, body, charset);
        } finally {
            connection.disconnect();
        }
    }
}
