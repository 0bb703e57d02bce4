/*
 * Compares by a rule picked from kind, casting both arguments to the array type that rule expects.
 */
package unnamed;

import java.util.Comparator;

/**
 * Small orderings chosen by kind: 26 orders byte arrays by length (the buffer pool); 2 and 3 order
 * int[] ranges {start, end} by start, then by end (font character-map groups and segments).
 */
public final class EventTimeComparator implements Comparator<Object> {
    public final byte kind;

    public EventTimeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 26) {
            return Integer.compare(((byte[]) a).length, ((byte[]) b).length);
        }
        int[] x = (int[]) a;
        int[] y = (int[]) b;
        // Other kinds read elements 0 and 1, so {3, 5} against {3, 9} ties on start, and the
        // comparison of the ends returns a negative value.
        int c = Integer.compare(x[0], y[0]);
        return c != 0 ? c : Integer.compare(x[1], y[1]);
    }
}
