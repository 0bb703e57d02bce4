// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RemoteAdService {

    public Object getWrappedContext() throws android.os.RemoteException { return null; }

    public void setWrappedContext(ValueWrapper p0) throws android.os.RemoteException {}
}
