/*
 * Immutable carrier: code and message are final and set once by the constructor.
 */
package unnamed;

/** What the game is told about an ad error: the MAX error code and message. */
public class AdErrorInfo {
    public final int code;
    public final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
