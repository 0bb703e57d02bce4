/*
 * Turns each VideoEventListener callback into an event object and passes it to dispatch, inherited
 * from ListenerHub. ListenerHub is given the listener set in the constructor. onProgress builds a
 * new event per call because the event carries the id; every other callback passes a shared
 * constant. Some callbacks are synchronized on this instance and others are not.
 */
package unnamed;

import java.util.Set;

public final class EventDispatcher extends ListenerHub implements VideoEventListener {
    @Override
    public synchronized void onProgress(int id) {
        // Byte 2 selects the Strings variant that carries the progress id.
        this.dispatch(new Strings((byte) 2, id));
    }

    @Override
    public synchronized void onBegin() {
        this.dispatch(StatusCodes.i);
    }

    @Override
    public synchronized void onAbort() {
        this.dispatch(StatusCodes.h);
    }

    @Override
    public void onEnd() {
        this.dispatch(RequestFlags.k);
    }

    @Override
    public void onStart() {
        this.dispatch(RequestFlags.g);
    }

    @Override
    public synchronized void onResume() {
        this.dispatch(RequestFlags.i);
    }

    @Override
    public void onStopped() {
        this.dispatch(RequestFlags.h);
    }

    @Override
    public synchronized void onMute() {
        this.dispatch(RequestFlags.j);
    }

    @Override
    public void onPause() {
        this.dispatch(StatusCodes.g);
    }

    @Override
    public void onStopRequested() {
        this.dispatch(StatusCodes.j);
    }

    @Override
    public synchronized void onSessionEnd() {
        this.dispatch(StatusCodes.k);
    }

    public EventDispatcher(Set listeners) {
        super(listeners);
    }

}
