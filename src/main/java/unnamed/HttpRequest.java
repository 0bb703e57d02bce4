/*
 * Carries one GET request's outgoing fields and its result fields; the result fields are volatile,
 * so a value written on one thread is visible on another.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One GET web request: the URL, headers and timeout going out; the status code, body (in
 * {@link #response}: bytes first, text second), outcome and error message coming back.
 */
public final class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    /**
     * A byte, so the largest timeout it can hold is 127 seconds.
     */
    public byte timeoutSeconds;
    public final ApiInfo response = new ApiInfo((byte) 0);
    public volatile int statusCode;
    /**
     * Starts as InProgress until another value is written.
     */
    public volatile HttpStatus status = HttpStatus.InProgress;
    public volatile String errorMessage;
}
