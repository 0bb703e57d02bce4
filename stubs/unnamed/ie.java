// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ie {

    public ie() {
    }

    public ie(int p0, kotlin.coroutines.Continuation p1) {
    }

    public Object r() { return null; }

    public void u(CancelFutureHandler p0) {}
}
