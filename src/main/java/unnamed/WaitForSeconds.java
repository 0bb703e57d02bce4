/*
 * Only carries the wait length, fixed at construction; it runs no timer itself.
 */
package unnamed;

/**
 * Yielded from a coroutine: resume after this many seconds of scaled game time.
 */
public class WaitForSeconds {
    public final float seconds;

    public WaitForSeconds(float seconds) {
        this.seconds = seconds;
    }
}
