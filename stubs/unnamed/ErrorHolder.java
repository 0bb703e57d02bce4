// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ErrorHolder {
    public Object cause;

    public RuntimeException getError() { return null; }
}
