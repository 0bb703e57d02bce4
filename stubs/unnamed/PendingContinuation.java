// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class PendingContinuation {
    public static long resultOffset;
    public static long stateField;

    public PendingContinuation() {
    }

    public PendingContinuation(int p0, ResumeTarget p1) {
    }

    public void dispose() {}
}
