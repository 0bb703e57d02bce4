// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class BaseConstraint {

    public boolean isConstrained(Object p0) { return false; }

    public int reason() { return 0; }
}
