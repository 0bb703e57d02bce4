// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class FutureProvider {

    public Object get() { return null; }
}
