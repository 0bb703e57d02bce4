// Stand-in for a renamed SDK internal (GMA executors): only what the app's code uses; it does nothing.
package unnamed;

public final class AdExecutors {
    public static final AdExecutor background = Runnable::run;
}
