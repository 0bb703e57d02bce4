/*
 * Performs atomic field operations on Owner and Node objects through five
 * AtomicReferenceFieldUpdater instances supplied by the caller. compareAndSet on an owner's
 * listener list, value and tail delegates to CollectionUtils.compareAndSet with the matching
 * updater. A node's next and thread links are written with lazySet. The caller builds the
 * updaters, so which field each one targets is decided by the caller; this class only routes each
 * call to an updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaters extends BaseTask {

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FieldUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        super((byte) 17);
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.tailUpdater = tailUpdater;
        this.headUpdater = headUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean compareAndSetListeners(Owner owner, ListenerNode expect, ListenerNode value) {
        // The listener list is swapped through headUpdater, so the updater passed as head must
        // target the owner's listener field.
        return CollectionUtils.compareAndSet(headUpdater, owner, expect, value);
    }

    @Override
    public final boolean compareAndSetValue(Owner owner, Object expect, Object value) {
        return CollectionUtils.compareAndSet(valueUpdater, owner, expect, value);
    }

    @Override
    public final boolean compareAndSetTail(Owner owner, Node expect, Node value) {
        return CollectionUtils.compareAndSet(tailUpdater, owner, expect, value);
    }

    @Override
    public final void setNextLazy(Node node, Node value) {
        // lazySet is an ordered store whose visibility to other threads may be delayed. It is
        // cheaper than a volatile write and suits links that are published later by a
        // compare-and-set.
        nextUpdater.lazySet(node, value);
    }
    @Override
    public final void setThreadLazy(Node node, Thread value) {
        threadUpdater.lazySet(node, value);
    }
}
