// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class CharHelpers {

    public static boolean isWhitespace(char p0) { return false; }
}
