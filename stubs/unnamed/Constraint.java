// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Constraint {
    public static Constraint DEVICE_IDLE;
}
