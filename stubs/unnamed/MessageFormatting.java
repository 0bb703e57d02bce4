// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class MessageFormatting {

    public static String lenientFormat(String p0, Integer p1, Integer p2) { return null; }

    public static String lenientFormat(String p0, String p1, int p2) { return null; }

    public static String lenientFormat(String p0, String p1, int p2, int p3) { return null; }
}
