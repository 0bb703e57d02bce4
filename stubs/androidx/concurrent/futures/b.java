// Stand-in for the SDK class androidx.concurrent.futures.b (CallbackToFutureAdapter.Completer): only what the app's code calls.
package androidx.concurrent.futures;
import unnamed.*;


public class b {
    public Object a;
    public CompleterFuture b;
    public CancellationFuture c;
}
