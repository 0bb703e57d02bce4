/*
 * Picks the job by its kind byte: 18 only refreshes the layout, and any other value renders the
 * layout and stores the result in entry.pending.
 */
package unnamed;

/**
 * A job of the batched text pass, run on each TextEntry by ListSorter.sort: kind 18 lays out the
 * text, kind 19 renders its layout at the entry's scale into entry.pending.
 */
public final class OrderComparator {
    public final byte kind;

    public OrderComparator(byte kind) {
        this.kind = kind;
    }

    public void run(TextEntry entry) {
        if (kind == 18) {
            entry.text.refreshLayout();
        } else {
            entry.pending = entry.text.renderLayout(entry.text.textInfo, entry.scale, false);
        }
    }
}
