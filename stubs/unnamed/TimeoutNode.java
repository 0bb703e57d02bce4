// Stand-in for okio's AsyncTimeout queue node (the watchdog's head and idle timeout).
package unnamed;

public class TimeoutNode {
    /**
     * Made eagerly; okio keeps head null until a timeout is scheduled.
     */
    public static TimeoutNode head = new TimeoutNode();
    public static final long idleTimeoutNanos = java.util.concurrent.TimeUnit.SECONDS.toNanos(60);

    public TimeoutNode next;
    public long deadlineNanos;
}
