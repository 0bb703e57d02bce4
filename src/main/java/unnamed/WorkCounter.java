/*
 * One AtomicLong shared by all threads; the class is never instantiated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Counts batched text layout jobs (for the stats log). */
public final class WorkCounter {
    public static final AtomicLong counter = new AtomicLong();

    private WorkCounter() {
    }
}
