/*
 * Base holder that keeps a fixed reference to the object its callbacks report for.
 */
package unnamed;

/**
 * A callback holder bound to the object it reports for (receiver).
 */
public class BoundCallback {
    public final Object receiver;

    public BoundCallback(Object receiver) {
        this.receiver = receiver;
    }
}
