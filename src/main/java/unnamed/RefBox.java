/*
 * A single public slot, initially null, that a callee writes to pass a value back.
 */
package unnamed;

/**
 * A mutable reference (a C# ref/out argument).
 */
public final class RefBox<T> {
    public T value;
}
