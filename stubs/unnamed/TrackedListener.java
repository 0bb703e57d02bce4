// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class TrackedListener {
    public StateChannel channel;
    public BaseConstraint controller;
}
