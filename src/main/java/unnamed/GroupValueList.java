/*
 * Presents a match's groups as a read-only list whose index is passed straight to the matcher.
 */
package unnamed;

import java.util.AbstractList;

/** The group values of a match as a list ("" for a group that did not take part). */
public final class GroupValueList extends AbstractList<String> {
    public final MatchResultImpl match;

    public GroupValueList(MatchResultImpl match) {
        this.match = match;
    }

    @Override
    public String get(int index) {
        String value = match.matcher.group(index);
        // Null from the matcher becomes the empty string, so get never returns null.
        return value != null ? value : "";
    }

    @Override
    public int size() {
        // One more than groupCount, so indices 0 through groupCount are valid; two groups give
        // size 3.
        return match.matcher.groupCount() + 1;
    }
}
