// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class MultiMapSource {

    public Object get(String p0) { return null; }
}
