// Stand-in for Guava's RegularImmutableList: a fixed list; EMPTY holds nothing.
package unnamed;

import java.util.AbstractList;

/**
 * Unlike Guava's RegularImmutableList, this stub is a plain AbstractList over the given array, not
 * an ImmutableList.
 */
public final class RegularItemList extends AbstractList<Object> {
    public static final RegularItemList EMPTY = new RegularItemList(new Object[0]);

    private final Object[] items;

    public RegularItemList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
