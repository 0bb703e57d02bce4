// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class MainThreadExecutor {
    public static java.util.concurrent.Executor INSTANCE;
}
