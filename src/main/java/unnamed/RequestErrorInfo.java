/*
 * Mutable record of a web request's failure; code, text and detail are public and can be changed
 * after construction.
 */
package unnamed;

/**
 * Why a web request failed: the HTTP code (0 when there was no response), the error text and an
 * optional detail (the start of the response body).
 */
public final class RequestErrorInfo {
    public long code;
    public String text;
    public String detail;

    public RequestErrorInfo(long code, String text, String detail) {
        this.code = code;
        this.text = text;
        this.detail = detail;
    }
}
