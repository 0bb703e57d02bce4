// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class yt0 {

    public static Integer X(int p0, String p1) { return null; }
}
