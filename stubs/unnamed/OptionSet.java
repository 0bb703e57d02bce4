// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class OptionSet {

    public boolean contains(WriteMode p0) { return false; }
}
