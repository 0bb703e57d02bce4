// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Activity;


public class PlayGamesManager {
    public android.app.Activity activity;
    public PlayGamesManager session;

    public PlayGamesManager current() { return null; }
}
