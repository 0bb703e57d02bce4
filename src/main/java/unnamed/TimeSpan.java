/*
 * Holds an immutable tick count; 10,000,000 ticks of 100 ns make one second.
 */
package unnamed;

/** A time interval in 100-nanosecond ticks (C#'s TimeSpan). */
public final class TimeSpan {
    public final long ticks;

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }
}
