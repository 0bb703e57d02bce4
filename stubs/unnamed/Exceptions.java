// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Exceptions {
    public static Object audioManager;

    public static void v(Exception p0) {}
}
