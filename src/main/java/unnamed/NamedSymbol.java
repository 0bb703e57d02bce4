/*
 * Equality and hashing are inherited from `Object`, so only identical instances match; `toString`
 * shows the name in angle brackets.
 */
package unnamed;

/** A named marker object (kotlinx.coroutines Symbol): compared by identity, shown by name. */
public final class NamedSymbol {
    public final String symbol;
    public final byte kind;

    public NamedSymbol(String symbol, byte kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
