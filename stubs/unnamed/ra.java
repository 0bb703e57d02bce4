// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ra {

    public Continuation create(CoroutineHandle2 p0, CoroutineHandle2 p1) { return null; }
}
