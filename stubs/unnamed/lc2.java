// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class lc2 {

    public void f(Object p0) throws android.os.RemoteException {}
}
