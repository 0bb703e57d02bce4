/*
 * Bridges an asynchronous saved-game commit to polling code through two shared boxes.
 */
package unnamed;

/**
 * Callback of a saved-game commit: stores the outcome status in {@link #status} and raises
 * {@link #done}, which the waiting coroutine polls.
 */
public final class CommitCallback implements FieldWriter {
    public final ValueRef status;
    public final BooleanBox done;

    public CommitCallback(ValueRef status, BooleanBox done) {
        this.status = status;
        this.done = done;
    }

    @Override
    public Object invoke(Object status, Object payload) {
        // status is stored before done is raised, so a poller that sees done finds the outcome
        // already in place.
        this.status.value = status;
        this.done.value = true;
        return kotlin.Unit.INSTANCE;
    }
}
