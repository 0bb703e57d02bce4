/*
 * Mutable flag state in which the forced value overrides a supplied server value for as long as
 * the pending marker is set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagState {
    public boolean forced = false;
    public boolean ready = false;
    public float progress = 0f;
    public final AtomicBoolean pending = new AtomicBoolean(false);

    public final synchronized boolean resolveFlag(boolean serverValue) {
        // Example: pending true, forced false and serverValue true give false.
        return pending.get() ? forced : serverValue;
    }
}
