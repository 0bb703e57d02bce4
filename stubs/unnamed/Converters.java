// Stand-in for a renamed SDK internal: only what the app's code calls.
package unnamed;

public class Converters {
    public static ValueFactory defaultFactory;
    public static final Converter2Builder2 EMPTY = new Converter2Builder2();

    public static Converter2 fromArray(int p0, Object[] p1) { return null; }
}
