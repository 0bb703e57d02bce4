// Stand-in for a renamed SDK internal (a default formatter object): only what the app's code calls.
package unnamed;

public final class gb3 {
    public final byte kind;

    public gb3(byte kind) {
        this.kind = kind;
    }
}
