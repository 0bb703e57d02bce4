// Stand-in for a renamed SDK internal (a parser constant holder): only what the app's code calls.
package unnamed;

public final class ParserConstants {
    public static String value = "";

    private ParserConstants() {
    }
}
