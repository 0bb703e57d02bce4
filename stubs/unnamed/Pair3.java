// Stand-in for a renamed SDK internal (GMA tag pair): only what the app's code uses; it does nothing.
package unnamed;

public class Pair3 {
    public final String name;
    public final byte kind;

    public Pair3(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }
}
