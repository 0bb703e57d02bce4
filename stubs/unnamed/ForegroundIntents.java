// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;
import android.content.Intent;


public class ForegroundIntents {
    public static String TAG;

    public static android.content.Intent startIntent(Context p0, WorkId p1, ForegroundDetails p2) { return null; }
}
