// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class RequestService {

    public void submit(Object p0) throws android.os.RemoteException {}
}
