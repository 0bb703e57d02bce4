// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ObservableFuture extends FailureSource {

    public Object get() throws InterruptedException, java.util.concurrent.ExecutionException { return null; }

    public boolean isDone() { return false; }
}
