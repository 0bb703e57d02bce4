// Stand-in for Guava's base64 alphabet (standard or URL-safe).
package unnamed;

public final class CodecAlphabet {
    public final boolean urlSafe;

    public CodecAlphabet(boolean urlSafe) {
        this.urlSafe = urlSafe;
    }
}
