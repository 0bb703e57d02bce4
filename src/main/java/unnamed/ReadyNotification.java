/*
 * Queued callback that calls the listener's onReady, but only when ready is set.
 */
package unnamed;

/** Game-loop callback that tells a listener it is ready (only when ready is true). */
public final class ReadyNotification implements Thunk {
    public final ReadyListener listener;
    public final boolean ready;

    public ReadyNotification(ReadyListener listener, boolean ready) {
        this.listener = listener;
        this.ready = ready;
    }

    @Override
    public Object invoke() {
        // With ready false the call does nothing; either way it returns Unit, as a Kotlin thunk
        // must.
        if (ready) {
            listener.onReady();
        }
        return kotlin.Unit.INSTANCE;
    }
}
