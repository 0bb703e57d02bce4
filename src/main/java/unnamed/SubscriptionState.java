/*
 * Tracks whether an owner's subscription is registered and running, and turns state changes into
 * OwnerTask jobs on the owner's scope. register adds this object to a ByteSource's observer list
 * and launches a job. resume and pause dispatch jobs only while running is true, and stop also
 * clears the flag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionState {
    public final ScopeOwner owner;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean registered = new AtomicBoolean(false);

    public SubscriptionState(ScopeOwner owner) {
        this.owner = owner;
    }

    public final void register(ByteSource byteSource) {
        this.registered.set(true);
        // The source lock guards lazy creation of the list, and the list's own lock guards the
        // add, always taken in that order.
        synchronized (byteSource.lock) {
            ObserverList list = (ObserverList) byteSource.observers;
            if (list == null) {
                list = new ObserverList();
                byteSource.observers = list;
            }
            synchronized (list.lock) {
                list.items.add(this);
            }
        }
        ScopeOwner owner = this.owner;
        CoroutineLauncher.launch(owner.scope, null, null, new OwnerTask(owner, null, (byte) 3), 3);
    }

    public final void resume() {
        if (this.running.get()) {
            ScopeOwner owner = this.owner;
            CoroutineRunner.dispatch(owner.scope, owner.context, new OwnerTask(owner, null, (byte) 0));
        }
    }

    public final void stop() {
        // getAndSet makes the stop job run once: of several callers while running is true, only
        // the first sees true.
        if (this.running.getAndSet(false)) {
            ScopeOwner owner = this.owner;
            CoroutineRunner.dispatch(owner.scope, owner.context, new OwnerTask(owner, null, (byte) 4));
        }
    }

    public final void pause() {
        if (this.running.get()) {
            ScopeOwner owner = this.owner;
            CoroutineRunner.dispatch(owner.scope, owner.context, new OwnerTask(owner, null, (byte) 5));
        }
    }
}
