// Stand-in for a renamed SDK internal: a one-argument function chosen by kind; kind 6 is the whitespace test trims use.
package unnamed;

public class JsonConverter implements Function {
    public final byte kind;

    public JsonConverter(byte kind) {
        this.kind = kind;
    }

    /** Kind 6: whether the character is whitespace (Kotlin's Char.isWhitespace). */
    @Override
    public Object invoke(Object value) {
        char c = (Character) value;
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
