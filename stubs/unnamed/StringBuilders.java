// Stand-in for a renamed Kotlin stdlib helper (StringBuilder of the joined parts): only what the app's code calls.
package unnamed;

public class StringBuilders {

    public static StringBuilder of(String p0, String p1, String p2, String p3, String p4) { return new StringBuilder(p0).append(p1).append(p2).append(p3).append(p4); }
}
