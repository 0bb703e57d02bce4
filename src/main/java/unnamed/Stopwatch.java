/*
 * Measures elapsed time in milliseconds with the monotonic nanosecond clock; restart simply starts
 * again from now.
 */
package unnamed;

/**
 * A stopwatch (C# Stopwatch) measuring elapsed milliseconds since start().
 */
public final class Stopwatch {
    private long startNanos;
    private boolean running;

    public void start() {
        startNanos = System.nanoTime();
        running = true;
    }

    public void restart() {
        start();
    }

    public long elapsedMilliseconds() {
        // Returns 0 before the first start; integer division truncates, so 1.9 ms reads as 1.
        return running ? (System.nanoTime() - startNanos) / 1_000_000L : 0L;
    }
}
