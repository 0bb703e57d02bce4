/*
 * Orders values in one of two ways, chosen by kind. When kind is 0, values are compared as
 * Strings, with nulls first and case optionally ignored. Any other kind compares ComparableItem
 * objects, but only items of the same kind. Lists of elements are compared by calling compare on
 * each pair in turn.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxg;

import java.util.Comparator;
import java.util.Iterator;

public final class ValueComparator implements Comparator {
    public final byte kind;
    /**
     * For strings this selects a comparison that ignores case. For the flag and entries cases of
     * items it must be true, or IllegalArgumentException is thrown.
     */
    public final boolean ignoreCase;

    public ValueComparator(byte kind, boolean ignoreCase) {
        this.kind = kind;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                String lhs = (String) a;
                String rhs = (String) b;
                // Two nulls are equal, and a null sorts before any non-null string.
                if (lhs == null) {
                    return rhs == null ? 0 : -1;
                }
                if (rhs == null) {
                    return 1;
                }
                return ignoreCase ? lhs.compareToIgnoreCase(rhs) : lhs.compareTo(rhs);
            default:
            {
                int[] seeds = {};
                // offset that maps an item's kind onto the cases below
                int offset = Enums.combine(~seeds[0] & seeds[1] | seeds[2], seeds[0] & seeds[3] | seeds[4], seeds[5], seeds[6]) ^ seeds[7] % 496612959;
                ComparableItem comparableItem = (ComparableItem) a;
                ComparableItem comparableItem2 = (ComparableItem) b;
                // Items of different kinds are reported through reportTypeMismatch and treated as
                // equal.
                if (comparableItem.kind == comparableItem2.kind) {
                    try {
                        // An item of kind 0 always throws NullPointerException before the switch
                        // is reached.
                        if (comparableItem.kind == 0) {
                            throw new NullPointerException();
                        }
                        switch (offset + comparableItem.kind) {
                        case 1:
                            if (!this.ignoreCase) {
                                throw new IllegalArgumentException();
                            }
                            // Returns 1 whenever the flags differ, whichever item comes first, and
                            // falls through to 0 when they match.
                            if (comparableItem.getFlag() != comparableItem2.getFlag()) {
                                return 1;
                            }
                            break;
                        case 2:
                            return Long.compare(comparableItem.getLongValue(), comparableItem2.getLongValue());
                        case 3:
                        {
                            ByteBufferLike bytes = comparableItem.getBytes();
                            ByteBufferLike other = comparableItem2.getBytes();
                            // Bytes are compared as unsigned values, position by position. For
                            // {0x01, 0xFF} against {0x01, 0x02}, 255 beats 2, so the result is
                            // positive.
                            for (int ip = 0, io = 0; ip < bytes.data.length && io < other.data.length; ip++, io++) {
                                int i2 = Integer.compare(ByteBufferLike.toUnsigned(bytes.byteAt(ip)), ByteBufferLike.toUnsigned(other.byteAt(io)));
                                if (i2 != 0) {
                                    return i2;
                                }
                            }
                            // When one array is a prefix of the other, the shorter one sorts
                            // first. Equal content with equal length gives 0.
                            return Integer.compare(bytes.data.length, other.data.length);
                        }
                        case 4:
                        {
                            Iterable elements = comparableItem.getElements();
                            Iterable other2 = comparableItem2.getElements();
                            Iterator itr1 = elements.iterator();
                            Iterator itr2 = other2.iterator();
                            while (itr1.hasNext()) {
                                if (!itr2.hasNext()) {
                                    return 1;
                                }
                                // The recursive call goes through this comparator with the same
                                // kind, so elements must be types that this kind accepts.
                                int i3 = compare(itr1.next(), itr2.next());
                                if (i3 == 0) {
                                    continue;
                                }
                                return i3;
                            }
                            // The first sequence ended. If the second has more elements the first
                            // is smaller; otherwise the two are equal.
                            if (itr2.hasNext()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                        case 5:
                            if (!this.ignoreCase) {
                                throw new IllegalArgumentException();
                            }
                            // The entries are compared by reference, not by content. Different
                            // objects give 1, and the same object falls through to 0.
                            if (comparableItem.getEntries() != comparableItem2.getEntries()) {
                                return 1;
                            }
                            break;
                        case 6:
                            // Double.compare puts -0.0 before 0.0 and treats NaN as equal to
                            // itself and greater than every other value.
                            return Double.compare(comparableItem.getDoubleValue(), comparableItem2.getDoubleValue());
                        default:
                            // Kinds not matched above are treated as equal.
                            return 0;
                        }
                    } catch (zzaxg e) {
                        // An exception of type zzaxg is rethrown as an AssertionError that keeps
                        // it as the cause.
                        throw new AssertionError(ErrorMessages.resolve(""), e);
                    }
                    return 0;
                }
                TransportContextLoader.reportTypeMismatch();
                return 0;
            }
        }
    }
}
