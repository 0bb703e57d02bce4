package unnamed;

/**
 * Yielded from a coroutine: resume at the end of this frame, after rendering.
 */
public class WaitForEndOfFrame {
}
