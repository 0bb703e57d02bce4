// Stand-in for Guava's base64 encoding with a given padding.
package unnamed;

public final class Base64CodecImpl extends Base64Codec {
    public Base64CodecImpl(CodecAlphabet alphabet, Character padding) {
        super(alphabet, padding);
    }
}
