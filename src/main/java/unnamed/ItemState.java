/*
 * Plain field holder: position, flags, selection, pending action and a RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemState {
    public int position;
    public int flags;
    public RecyclerView recyclerView;
    public boolean isSelected;
    public int pendingAction;
}
