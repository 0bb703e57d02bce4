// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Priority {
    public static Object DEFAULT;
    public static Object HIGHEST;
    public static Object VERY_LOW;

    public static Priority[] values() { return null; }
}
