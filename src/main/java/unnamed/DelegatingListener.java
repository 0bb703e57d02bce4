/*
 * Forwards pause and stop events to a replaceable delegate and does nothing while it is null; both
 * methods lock on this listener.
 */
package unnamed;

public final class DelegatingListener extends ListenerBase implements LifecycleListener {
    public LifecycleDelegate delegate;

    @Override
    public final synchronized void onPause() {
        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public final synchronized void onStop() {
        LifecycleDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }
}
