// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class OrderedExecutor {

    public void execute(StopWorkTask p0) {}

    public void execute(TaggedRunnable p0) {}
}
