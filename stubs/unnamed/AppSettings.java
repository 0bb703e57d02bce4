// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.content.Context;


public class AppSettings {
    public Context context;
    public Object environment;
    public Object purpose;
}
