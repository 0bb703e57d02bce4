/*
 * Static controller that moves a level between its power-state floor and 3, based on recorded
 * per-sample durations. recordSample fills a shared 120-sample window and compares its 75th and
 * 90th percentiles with a target. It then raises or lowers the level through setLevel, which
 * resets the elapsed time and tells the listener's EglRenderer to update its resolution. Only
 * powerState is volatile.
 */
package unnamed;

public abstract class RateController {

    public static final float[] qualityScales = new float[]{1.0F, 0.85F, 0.7F, 0.7F};

    /**
     * Indexed by level, so at level 3 the target doubles.
     */
    public static final int[] levelMultipliers = new int[]{1, 1, 1, 2};

    public static final SampleWindow sampleBuffer = new SampleWindow();

    public static volatile byte powerState;

    public static ActionFunction listener;

    public static long maxDelayNanos = 20_000_000_000L;

    public static int level;

    public static int streak;

    public static long lowThroughputNanos;

    public static long elapsedNanos;

    public static boolean recentlyReduced;

    // Raises the level after repeated slow sample windows and lowers it after enough fast time.
    public static final void recordSample(long nanos, long baseNanos, long ceilingNanos) {
        elapsedNanos += nanos;
        byte state = powerState;
        int floor;
        // States 0 and 1 allow level 0. State 2 raises the floor to 1, and any other state raises
        // it to 3. A level below the floor jumps straight to it without recording the sample.
        if (state == 0 || state == 1) {
            floor = 0;
        } else if (state == 2) {
            floor = 1;
        } else {
            floor = 3;
        }

        if (level < floor) {
            setLevel(floor);
            return;
        }

        int refreshRate = DebugLogHolder.refreshRate;
        long effectiveBase;
        // A refresh rate from 1 to 240 keeps the base at least one frame period long; a rate of 60
        // gives 16_666_666 ns.
        if (1 <= refreshRate && refreshRate < 241) {
            effectiveBase = Math.max(baseNanos, 1_000_000_000L / (long) refreshRate);
        } else {
            effectiveBase = baseNanos;
        }

        long targetNanos = Math.max(effectiveBase * (long) levelMultipliers[level], ceilingNanos);
        SampleWindow buffer = sampleBuffer;
        ((long[]) buffer.samples)[buffer.count] = nanos;
        buffer.count = buffer.count + 1;
        buffer.total += nanos;
        // Percentiles are taken only once 120 samples are in. The window is then cleared for the
        // next batch.
        if (buffer.count < 120) return;

        long p75 = buffer.percentile(75);

        long p90 = buffer.percentile(90);

        long totalNanos = buffer.total;
        buffer.total = 0L;
        buffer.count = 0;
        // A window counts as slow when p75 exceeds 1.2 × target; a target of 20_000_000 gives
        // 24_000_000. Two slow windows in a row, with more than 3 s spent at the current level,
        // raise the level. If the level was lowered less than 30 s earlier, maxDelayNanos doubles
        // first, capped at 600 s.
        if (p75 > (6L * targetNanos / 5L)) {
            lowThroughputNanos = 0L;
            streak += 1;
            if (streak >= 2 && level < 3 && elapsedNanos > 3_000_000_000L) {
                if (recentlyReduced && elapsedNanos < 30_000_000_000L) {
                    maxDelayNanos = Math.min(maxDelayNanos << 1, 600_000_000_000L);
                }
                recentlyReduced = false;
                setLevel(level + 1);
                streak = 0;
            }
        } else {
            streak = 0;
            // Windows with p90 at most 1.1 × target add their total time. Once that sum passes
            // maxDelayNanos (20 s at first), the level drops by one.
            if (p90 <= (11L * targetNanos / 10L) && level > floor) {
                lowThroughputNanos += totalNanos;
                if (lowThroughputNanos > maxDelayNanos) {
                    recentlyReduced = true;
                    setLevel(level - 1);
                    lowThroughputNanos = 0L;
                }
            } else {
                lowThroughputNanos = 0L;
            }
        }
    }

    public static void setLevel(int newLevel) {
        int current = level;
        if (newLevel != current) {
            level = newLevel;
            elapsedNanos = 0L;
            ActionFunction callback = listener;
            if (callback != null) {
                ((EglRenderer) callback.target).updateResolution();
            }
        }
    }
}
