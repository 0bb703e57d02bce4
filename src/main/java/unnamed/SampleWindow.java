/*
 * Fixed buffer of frame times with a running total and a nearest-rank percentile query.
 */
package unnamed;

import java.util.Arrays;

/** The last 120 frame times of the quality controller, with their total and percentiles. */
public final class SampleWindow {
    public final Object samples = new long[120];
    public int count;
    public long total;

    /** The given percentile (0..100) of the samples taken so far. */
    public long percentile(int percent) {
        // An empty window reports 0.
        if (count == 0) {
            return 0L;
        }
        // Only the first count slots are copied and sorted, so the stored order is left untouched.
        long[] sorted = Arrays.copyOf((long[]) samples, count);
        Arrays.sort(sorted);
        // With count 7 and 50 percent, ceil(3.5) - 1 = 3 selects the fourth smallest; 0 percent
        // gives -1, which the next line clamps to 0.
        int index = Math.min(count - 1, (int) Math.ceil(percent / 100.0 * count) - 1);
        return sorted[Math.max(0, index)];
    }
}
