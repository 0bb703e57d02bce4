/*
 * Only stores the predicate Thunk; this class never calls it itself.
 */
package unnamed;

/**
 * Yielded from a coroutine: resume once {@code predicate} returns true (checked every frame).
 */
public class WaitUntil {
    public final Thunk predicate;

    public WaitUntil(Thunk predicate) {
        this.predicate = predicate;
    }
}
