/*
 * A stateless, serializable comparator over Integer values; all instances are equal and take their
 * hash and string form from Tag.ORDER_TAG.
 */
package unnamed;

import java.io.Serializable;

public final class IntegerNegativeLastComparator extends ComparatorBase
        implements Serializable {
    // -1 compares below every other value; other values compare by difference.
    @Override
    public final int compare(Object a, Object b) {
        Integer integer = (Integer) b;
        Integer integer2 = (Integer) a;
        int first = integer2;
        if (first == -1) {
            return integer.intValue() == -1 ? 0 : -1;
        }
        // For example, compare(3, 7) returns -4, compare(5, -1) returns 1 and compare(-1, -1)
        // returns 0.
        return integer.intValue() == -1 ? 1 : integer2.intValue() - integer.intValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (object == this) return true;
        // Any instance equals any other, which matches the fixed hash code.
        return object instanceof IntegerNegativeLastComparator;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Tag.ORDER_TAG.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return Tag.ORDER_TAG.toString();
    }

    public IntegerNegativeLastComparator() {
        super(0);
    }
}
