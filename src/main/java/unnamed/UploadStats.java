/*
 * Keeps process-wide atomic totals for texture uploads. Dividing uploadNanos by uploadCount gives
 * the mean upload time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/** Texture upload counters (time spent and number of uploads), for the stats log. */
public final class UploadStats {
    public static final AtomicLong uploadNanos = new AtomicLong();
    public static final AtomicInteger uploadCount = new AtomicInteger();

    private UploadStats() {
    }
}
