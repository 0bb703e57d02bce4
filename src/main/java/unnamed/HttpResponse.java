/*
 * Pairs a finished response body with its status code, plus a mutable Raw holder for the transport
 * message.
 */
package unnamed;

/** A finished web response: the body (charset and bytes), the status code and the raw message. */
public final class HttpResponse {
    public final Object body;
    public final int status;
    public final Raw raw = new Raw();

    /** The transport-level message the body came in. */
    public static final class Raw {
        public Object message;
    }

    public HttpResponse(Object body, int status) {
        this.body = body;
        this.status = status;
    }
}
