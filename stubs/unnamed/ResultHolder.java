// Stand-in for a renamed SDK internal (GMA session holder): only what the app's code uses; it does nothing.
package unnamed;

public class ResultHolder {
    public Session session;

    public static final class Session {
        public final Tracker tracker = new Tracker();
    }

    public static final class Tracker {
        public void unregister(String name) {
        }
    }
}
