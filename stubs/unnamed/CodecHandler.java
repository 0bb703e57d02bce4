// Stand-in for a renamed SDK internal (a default codec object): only what the app's code calls.
package unnamed;

public final class CodecHandler {
    public final byte kind;

    public CodecHandler(byte kind) {
        this.kind = kind;
    }
}
