// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Combiner {

    public ChainedFuture run(Object p0, DeferredCall p1) { return null; }

    public ChainedFuture run(Object p0, NoOpTask p1) { return null; }
}
