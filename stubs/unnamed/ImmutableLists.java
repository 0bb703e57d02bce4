// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class ImmutableLists {
    public static java.util.List EMPTY;
}
