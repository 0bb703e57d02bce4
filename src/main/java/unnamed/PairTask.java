/*
 * Makes one listener call when the game loop invokes it, then returns Kotlin's Unit. Only kind 2
 * goes to the UiFieldAccessor; every other kind, 4 included, casts first to ActionFunction, so
 * first must be of that type.
 */
package unnamed;

/**
 * A callback queued onto the game loop that hands one value to one listener; kind picks the
 * listener (2: the consent-flow listener, 4: the purchase listener).
 */
public final class PairTask implements Thunk {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PairTask(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                ((UiFieldAccessor) first).invoke(second);
                break;
            default:
                ((ActionFunction) first).invoke(second);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
