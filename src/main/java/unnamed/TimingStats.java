/*
 * Keeps process-wide atomic totals of nanoseconds spent and calls made for text layout, update and
 * draw. Any thread may add to them. The average time per call is the nanosecond total divided by
 * the count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Text timing counters (layout, update, draw), for the stats log. */
public final class TimingStats {
    public static final AtomicLong layoutNanos = new AtomicLong();
    public static final AtomicLong layoutCount = new AtomicLong();
    public static final AtomicLong updateNanos = new AtomicLong();
    public static final AtomicLong updateCount = new AtomicLong();
    public static final AtomicLong drawNanos = new AtomicLong();
    public static final AtomicLong drawCount = new AtomicLong();

    private TimingStats() {
    }
}
