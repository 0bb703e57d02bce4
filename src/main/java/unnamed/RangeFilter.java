/*
 * Predicate contract that tests a SelectableItem against a from/to range.
 */
package unnamed;

public interface RangeFilter {
    boolean matchesRange(SelectableItem item, int from, int to);
}
