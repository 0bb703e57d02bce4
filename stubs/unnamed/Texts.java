// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Texts {

    public static String concat(String p0, Object p1) { return p0 + p1; }
}
