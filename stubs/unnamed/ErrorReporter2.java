// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ErrorReporter2 {

    public void execute(SignalCallback p0, int p1) {}
}
