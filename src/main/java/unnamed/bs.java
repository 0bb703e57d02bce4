/*
 * Contract for one request/response exchange: write request headers and a body sink, flush and
 * finish the request, read response headers and body, and cancel.
 */
package unnamed;

public interface bs {
    js0 a(lm0 response);

    long b(lm0 response);

    void c(vk request);

    void cancel();

    vr0 d(vk request, long contentLength);

    void finishRequest();

    void flushRequest();

    zj0 getConnection();

    km0 readResponseHeaders(boolean expectContinue);
}
