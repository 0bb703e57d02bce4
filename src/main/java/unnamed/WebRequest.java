/*
 * Runs one HTTP GET on a worker thread and reports back through volatile fields. build starts a
 * daemon thread running run and returns an iterator that has more elements while status is still
 * None. run sets body and error before status, so once the iterator stops, both can be read. Set
 * timeout and userAgent before build, because the worker reads them after it starts.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * A GET request run on a worker thread: build() starts it and returns a routine that a coroutine
 * yields until the request finished; then status, body (data and text) and error are set.
 */
public final class WebRequest {
    public final String url;
    /** Connect and read timeout in seconds. */
    public int timeout = 30;
    public String userAgent;
    public volatile RequestStatus status = RequestStatus.None;
    public volatile Body body;
    public volatile RequestErrorInfo error;

    /** The response body as bytes (data) and as UTF-8 text. */
    public static final class Body {
        public final Object data;
        public final Object text;

        Body(byte[] data) {
            this.data = data;
            this.text = new String(data, StandardCharsets.UTF_8);
        }
    }

    public WebRequest(String url) {
        this.url = url;
    }

    /** Sets the User-Agent header. */
    public void header(String value) {
        userAgent = value;
    }

    /** Starts the request; the returned routine ends when it finished. */
    public Iterator<Object> build() {
        Thread worker = new Thread(this::run, "web-request");
        // A daemon thread won't keep the JVM alive while a request waits out its timeout.
        worker.setDaemon(true);
        worker.start();
        return new Iterator<Object>() {
            // status is volatile, so this check sees the worker's write, and also the body or
            // error written before it.
            public boolean hasNext() { return status == RequestStatus.None; }
            // Always null; only hasNext carries the request's progress.
            public Object next() { return null; }
        };
    }

    private void run() {
        try {
            // Spaces are escaped (the content files are named "<A><B> (...).txt").
            HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            // Converts seconds to milliseconds: the default 30 gives 30000 ms to connect and
            // another 30000 ms to read.
            c.setConnectTimeout(timeout * 1000);
            c.setReadTimeout(timeout * 1000);
            if (userAgent != null && !userAgent.isEmpty()) c.setRequestProperty("User-Agent", userAgent);
            try {
                int code = c.getResponseCode();
                // code / 100 == 2 accepts any 2xx, such as 204. Other codes read the error stream,
                // which may be null, and then the body is empty.
                InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                // body is set for failed HTTP codes too, so callers can still read an error page.
                body = new Body(data);
                if (code / 100 == 2) {
                    status = RequestStatus.Succeeded;
                } else {
                    // At most the first 200 bytes of the body go into the error detail.
                    String detail = new String(data, 0, Math.min(data.length, 200), StandardCharsets.UTF_8);
                    error = new RequestErrorInfo(code, "HTTP error", detail);
                    status = RequestStatus.Failed;
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            // A connection or I/O failure reports code 0 and no detail, and body may stay null.
            error = new RequestErrorInfo(0L, String.valueOf(e.getMessage()), null);
            status = RequestStatus.Failed;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
