/*
 * Immutable pairing of a string with a kind byte that tells what the string stands for.
 */
package unnamed;

/** A string value with its kind (kind 4: a purchase's receipt placeholder). */
public final class StringValue {
    public final String value;
    public final byte kind;

    public StringValue(String value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
