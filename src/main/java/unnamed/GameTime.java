/*
 * Reports seconds elapsed since the class initialised, using System.nanoTime so wall-clock changes
 * never move it.
 */
package unnamed;

/**
 * Game clock in seconds since start (C# Time.time, read off the monotonic clock).
 */
public final class GameTime {
    private static final long START = System.nanoTime();

    private GameTime() {
    }

    public static float now() {
        return (System.nanoTime() - START) / 1e9f;
    }
}
