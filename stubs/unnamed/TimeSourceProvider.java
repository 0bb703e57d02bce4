// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TimeSourceProvider {

    public Object get() { return null; }
}
