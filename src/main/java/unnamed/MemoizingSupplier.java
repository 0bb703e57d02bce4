/*
 * Wraps a supplier so that its get succeeds at most once, caching the result with double-checked
 * locking on a private lock. If the delegate throws, nothing is cached and the next call tries
 * again.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements Serializable, Supplier2 {

    public final Supplier2 delegate;
    public transient volatile boolean initialized;

    public transient Object value;

    public MemoizingSupplier(Supplier2 delegate) {

        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        final String delegateString;
        if (initialized) {
            StringBuilder inner = new StringBuilder();
                inner.append("<supplier that returned ");
                inner.append(value);
                inner.append(">");
            delegateString = inner.toString();
        } else {
            delegateString = delegate.toString();
        }
        StringBuilder outer = new StringBuilder();
            outer.append("Suppliers.memoize(");
            outer.append(delegateString);
            outer.append(")");
        return outer.toString();
    }

    public final transient MonitorLock lock = new MonitorLock();

    @Override
    public final Object get() {

        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {

                    Object t = delegate.get();
                    // value must be written before the volatile flag, so that a thread that sees
                    // initialized as true also sees the value.
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    /**
     * The cache and the lock are transient, so deserialization yields a fresh wrapper with a new
     * lock that calls the delegate again.
     */
    private Object readResolve() {
        return new MemoizingSupplier(delegate);
    }

}
