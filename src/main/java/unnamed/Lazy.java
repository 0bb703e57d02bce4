/*
 * Holds a value computed once by its Thunk: a volatile read serves the fast path, and a lock
 * guards the first computation.
 */
package unnamed;

/**
 * A value computed once, on first use, by its Thunk (thread-safe).
 */
public class Lazy<T> {
    private Thunk initializer;
    private volatile Object value;
    /**
     * A sentinel meaning not yet computed, so a computed null still counts as set.
     */
    private static final Object UNSET = new Object();

    public Lazy(Thunk initializer) {
        this.initializer = initializer;
        this.value = UNSET;
    }

    @SuppressWarnings("unchecked")
    public final T getValue() {
        Object v = value;
        if (v != UNSET) {
            return (T) v;
        }
        synchronized (this) {
            // The check is repeated under the lock so racing threads run the initializer once, and
            // the initializer is dropped afterwards.
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return (T) value;
        }
    }

    public final T get() {
        return getValue();
    }

    public final boolean isInitialized() {
        return value != UNSET;
    }
}
