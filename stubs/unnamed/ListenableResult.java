// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ListenableResult {

    public void addCallbacks(ReferenceUpdater p0, ErrorHandler p1) {}
}
