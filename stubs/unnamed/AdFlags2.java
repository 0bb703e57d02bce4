// Stand-in for a renamed SDK internal (GMA flags): only what the app's code uses; it does nothing.
package unnamed;

public final class AdFlags2 {
    public static final RDelegate2 LOG_OMID_ERRORS = new RDelegate2();
    public static final RDelegate2 PERSIST_FLAGS_LISTENER = new RDelegate2();
}
