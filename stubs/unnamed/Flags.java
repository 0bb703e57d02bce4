// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Flags {
    public static FlagKey CLICK_SIGNALS_FLAG;
}
