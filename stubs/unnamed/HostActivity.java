// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Activity;


public class HostActivity extends Activity {
}
