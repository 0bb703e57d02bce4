/*
 * Broadcasts adapter change events to every registered observer, casting each to ik0 and passing
 * the arguments on unchanged. Each notify method walks mObservers from the last index down to 0,
 * so an observer that unregisters itself during its callback shifts only entries already visited.
 */
package unnamed;

import android.database.Observable;

public final class AdapterObservable extends Observable {
    public final boolean hasObservers() {
        // True once at least one observer is registered; with none, every notify loop starts at -1
        // and does nothing.
        return !this.mObservers.isEmpty();
    }

    public final void notifyChanged() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onChanged();
        }
    }

    /**
     * Always reports a move of exactly one item, from position i to i2.
     */
    public final void notifyItemMoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onItemRangeMoved(i, i2, 1);
        }
    }

    public final void notifyItemRangeChanged(int i, int i2, Object payload) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onItemRangeChanged(i, i2, payload);
        }
    }

    public final void notifyItemRangeInserted(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onItemRangeInserted(i, i2);
        }
    }

    public final void notifyItemRangeRemoved(int i, int i2) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onItemRangeRemoved(i, i2);
        }
    }

    public final void notifyStateRestorationPolicyChanged() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((ik0) this.mObservers.get(size)).onStateRestorationPolicyChanged();
        }
    }
}
