/*
 * Walks the items of an ArrayNode in order for the AbstractCursor machinery, using the decimal
 * string of an item's index as its key, so toKey and itemAt map between the two.
 */
package unnamed;

public final class ArrayCursor extends AbstractCursor {
    public final ArrayNode source;
    public final int size;
    public int position;

    public ArrayCursor(AbstractJsonCodec json, ArrayNode source) {
        super(json);
        this.source = source;
        this.size = source.items.size();
        // Starts one before the first item so the first next call yields 0; size is taken once
        // here, so later changes to the node's item list are not seen by next.
        this.position = -1;
    }

    @Override
    public final TreeNode itemAt(String key) {
        // Parses the key as a decimal index, so it accepts keys of the form toKey produces; a key
        // that is not a decimal number makes parseInt throw NumberFormatException.
        int ios = Integer.parseInt(key);
        return (TreeNode) this.source.items.get(ios);
    }

    @Override
    public final String toKey(TypeDescriptor descriptor, int index) {
        return String.valueOf(index);
    }

    @Override
    public final TreeNode getSource() {
        return this.source;
    }

    @Override
    public final int next(TypeDescriptor descriptor) {
        // Gives 0 through size-1 in turn, then -1 on every later call; e.g. size 2 gives 0, 1, -1,
        // -1, and an empty array gives -1 at once.
        int index = this.position;
        if (index < this.size - 1) {
            index++;
            this.position = index;
            return index;
        }
        return -1;
    }
}
