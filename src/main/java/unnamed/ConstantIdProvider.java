/*
 * Wraps a Format and reports a fixed type id that does not depend on it.
 */
package unnamed;

public final class ConstantIdProvider implements TypeIdentifier {
    public final Format binding;

    public ConstantIdProvider(Format format) {
        this.binding = format;
    }

    @Override
    public int getId() {
        return 1718776947;
    }
}
