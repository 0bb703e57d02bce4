// Stand-in for datatransport's LogResponse: the delay the server asks for before the next upload.
package unnamed;

import java.io.BufferedReader;

public final class UploadResponse {
    public long nextRequestMillis;

    /**
     * Ignores the reader and leaves nextRequestMillis at 0, unlike datatransport's LogResponse,
     * which reads the delay from the server's JSON reply.
     */
    public static UploadResponse parse(BufferedReader reader) {
        return new UploadResponse();
    }
}
