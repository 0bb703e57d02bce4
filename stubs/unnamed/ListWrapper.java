// Stand-in for a renamed SDK internal: the groups of a regex match as a list; group 0 is the whole match.
package unnamed;

import java.util.List;

public class ListWrapper implements Match {
    public final List items;
    public final byte kind;

    public ListWrapper(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    /** The group at {@code index}; an index past the groups gives an empty group. */
    @Override
    public GroupValue group(int index) {
        return index >= 0 && index < items.size() ? (GroupValue) items.get(index) : new GroupValue(null, kind);
    }

    public int size() {
        return items.size();
    }
}
