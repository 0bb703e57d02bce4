// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ArgumentErrors {

    public static void raise(String p0) {}
}
