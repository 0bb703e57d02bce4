/*
 * Holds the list passed at construction; DEFAULT is an ItemSequence, not an ItemList.
 */
package unnamed;

import java.util.List;

public final class ItemList {

    public static final ItemSequence DEFAULT = new ItemSequence();

    public final List items;

    public ItemList(List list) {
        this.items = list;
    }
}
