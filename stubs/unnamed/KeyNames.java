// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class KeyNames {
    public static Object primaryKey;
    public static Object secondaryKey;
    public static Object tertiaryKey;
}
