// Stand-in for a renamed SDK internal (GMA ad session): only what the app's code uses; it does nothing.
package unnamed;

public class AdSession {
    public ResourceHandle resource;
    public SessionDelegate delegate;
    public final State state = new State();

    public EmojiProcessor2 createSession(String partner, boolean enabled) {
        return null;
    }

    public static final class State {
        public SerializedRecord record;
        public ResultCallback future;
    }
}
