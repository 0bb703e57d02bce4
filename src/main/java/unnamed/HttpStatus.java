/*
 * Lists the outcomes a web request can end in; HttpRequest starts at InProgress.
 */
package unnamed;

/** Outcome of a web request. */
public enum HttpStatus {
    InProgress,
    Success,
    ConnectionError,
    ProtocolError
}
