// Stand-in for a renamed SDK internal (a default options object): only what the app's code calls.
package unnamed;

public final class OptionsHandler {
    public final byte kind;

    public OptionsHandler(byte kind) {
        this.kind = kind;
    }
}
