// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StringFormat {

    public static String valueOf(Exception p0) { return String.valueOf(p0); }

    public static String valueOf(String p0) { return String.valueOf(p0); }
}
