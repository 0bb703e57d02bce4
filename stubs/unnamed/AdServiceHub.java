// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class AdServiceHub {
    public static AdServiceHub INSTANCE;
    public AdServiceHub config;
    public ContextHandler contextHandler;
    public AdServiceHub crashReporter;
    public AdServiceHub errorLog;
    public AdServiceHub errorReporter;
    public AdServiceHub exceptionReporter;
    public static AdServiceHub instance;
    public AdOverlayLauncher overlayLauncher;
    public RetryHelper retryHelper;
    public SharedState sharedState;
    public UiThreadHelper uiThread;

    public AdServiceHub getSettings() { return null; }

    public boolean isLegacyMode() { return false; }

    public boolean isStrictMode() { return false; }

    public void reportException(String p0, Throwable p1) {}

    public void report(String p0, Throwable p1) {}
}
