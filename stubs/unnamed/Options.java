// Stand-in for a renamed SDK internal (kotlinx serialization options): only what the app's code uses; it does nothing.
package unnamed;

public class Options {
    public Options(int a, int b, int c, boolean d, boolean e) {
    }
}
