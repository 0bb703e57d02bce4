// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import java.util.concurrent.Executor;


public class DefaultTaskRunner extends TaskRunner {
    public Object serialExecutor;

    public void close() {}

    public Executor getExecutor() { return null; }
}
