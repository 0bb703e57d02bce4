// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class eg {

    public static int R(Iterable p0, int p1) { return 0; }
}
