/*
 * A subclass that only adds a constructor accepting and ignoring a kind byte.
 */
package unnamed;

/** The same lazy value as {@link Lazy}, under its other name; the kind byte is not used. */
public final class LazyValue<T> extends Lazy<T> {
    public LazyValue(Thunk initializer) {
        super(initializer);
    }

    public LazyValue(Thunk initializer, byte kind) {
        super(initializer);
    }
}
