/*
 * An immutable pair of a matched string and its IntRange with value equality. equals and hashCode
 * both use the two fields, so equal groups hash alike and work as map keys.
 */
package unnamed;

final public class MatchGroup {
    public final String value;
    public final IntRange range;

    public MatchGroup(String value, IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof MatchGroup && this.value.equals(((MatchGroup) other).value) && this.range.equals(((MatchGroup) other).range);
        }
    }

    @Override
    public int hashCode() {
        int hash = this.value.hashCode();
        // Example: value "ab" has hashCode 3105, so the result is 3105 * 31 + range.hashCode(). A
        // null value or range throws NullPointerException here and in equals.
        return hash * 31 + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
