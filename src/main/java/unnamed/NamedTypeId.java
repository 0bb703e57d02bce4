/*
 * Wraps a string and reports the same fixed type id whatever that string is.
 */
package unnamed;

public final class NamedTypeId implements TypeIdentifier {

    public final String str;

    public NamedTypeId(String str) {
        this.str = str;
    }

    @Override
    public final int getTypeId() {
        return 1852994675;
    }
}
