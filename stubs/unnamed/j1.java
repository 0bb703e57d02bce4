// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Intent;
import androidx.concurrent.futures.b;


public class j1 {
    public int a;
    public Intent b;
}
