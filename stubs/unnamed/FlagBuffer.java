// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public abstract class FlagBuffer implements IFlagMap {

    public Throwable getFailure() { return null; }
}
