/*
 * Records a start time when constructed and reports how much of a configured timeout is left.
 */
package unnamed;

public final class TimeoutTracker {
    public final Object payload;
    public final double ratio;
    public final bn clock;
    public final long startTime;
    public final long durationMs;
    public final int count;

    public TimeoutTracker(Object payload, bn clock, double ratio, int count) {
        // A null clock is logged, then throw null raises NullPointerException.
        if (clock == null) {
            Logger3.error("Clock cannot be null.");
            throw null;
        }
        this.payload = payload;
        this.clock = clock;
        this.startTime = System.currentTimeMillis();
        // Configured seconds, clamped to between 10 seconds and 6 hours.
        long min = Math.min(Math.max(((Long) AdConfig2.instance.flags.get(AdFlags.timeoutSeconds)).longValue() * 1000, 10000), 21600000);
        // For example, 5 seconds gives 5000, raised to 10000, and 30000 seconds gives 30000000,
        // capped at 21600000.
        this.durationMs = min;
        this.ratio = ratio;
        this.count = count;
    }

    public final long remainingTime() {
        this.clock.getClass();
        // Measured with System.currentTimeMillis and negative after expiry, e.g. a 10000 ms
        // duration with 12000 ms elapsed gives -2000.
        return this.durationMs - (System.currentTimeMillis() - this.startTime);
    }
}
