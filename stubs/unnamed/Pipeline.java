// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Pipeline {
    public static NoSignal NO_SIGNAL;
    public Object executor;
}
