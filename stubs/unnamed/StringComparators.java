// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class StringComparators {
    public static java.util.Comparator STRING_ORDER;
}
