/*
 * Runnable that captures a sign-in's interactive flag and callback and hands them to the holder's
 * request on whatever thread runs it.
 */
package unnamed;

/**
 * A sign-in request run on the platform's queue; the callback gets the result.
 */
public final class ServiceRequest implements Runnable {
    public final boolean interactive;
    public final ServiceHolder holder;
    public final Object callback;

    public ServiceRequest(boolean interactive, ServiceHolder holder, Object callback) {
        this.interactive = interactive;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void run() {
        holder.request(interactive, callback);
    }
}
