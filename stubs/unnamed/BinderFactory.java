// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;
import android.os.IBinder;


public class BinderFactory {

    public Object asInterface(IBinder p0) { return null; }
}
