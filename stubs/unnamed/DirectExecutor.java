// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

import java.util.concurrent.Executor;

public class DirectExecutor {
    public static Executor INSTANCE;
}
