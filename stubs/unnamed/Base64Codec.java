// Stand-in for Guava's BaseEncoding (base64) over java.util.Base64.
package unnamed;

public class Base64Codec {
    public static final Base64Codec defaultCodec = new Base64Codec(new CodecAlphabet(false), '=');
    public static final Base64Codec alternateCodec = new Base64Codec(new CodecAlphabet(true), '=');

    public final CodecAlphabet alphabet;
    public final Character padding;

    public Base64Codec(CodecAlphabet alphabet, Character padding) {
        this.alphabet = alphabet;
        this.padding = padding;
    }

    /** The decoded bytes; empty when the text is not valid base64. */
    public byte[] decode(String text) {
        try {
            return (alphabet.urlSafe ? java.util.Base64.getUrlDecoder() : java.util.Base64.getDecoder()).decode(text);
        } catch (IllegalArgumentException e) {
            // Invalid text gives an empty array here; Guava's BaseEncoding.decode throws
            // IllegalArgumentException.
            return new byte[0];
        }
    }
}
