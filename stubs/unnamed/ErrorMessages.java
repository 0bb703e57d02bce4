// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.app.Activity;


public class ErrorMessages {

    public static String getMessage(Activity p0, int p1) { return null; }
}
