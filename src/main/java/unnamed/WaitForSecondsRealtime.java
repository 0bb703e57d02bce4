/*
 * Same shape as WaitForSeconds but a separate type, so a waiter can tell the two clocks apart.
 */
package unnamed;

/**
 * Yielded from a coroutine: resume after this many seconds of real (unscaled) time.
 */
public class WaitForSecondsRealtime {
    public final float seconds;

    public WaitForSecondsRealtime(float seconds) {
        this.seconds = seconds;
    }
}
