/*
 * Seek map backed by two parallel arrays of byte positions and reference times. It maps a time to
 * a byte offset, or a byte offset back to a time, by linear interpolation between the nearest pair
 * of entries. Every seek gives the same point for both sides of the pair.
 */
package unnamed;

import android.util.Pair;

public final class IndexSeekMap implements SeekMap {

    public final long[] positions;
    public final long durationUs;

    public final long[] timesUs;

    public IndexSeekMap(long[] positions, long[] timesUs, long durationUs) {
        this.positions = positions;
        this.timesUs = timesUs;
        // This sentinel means the duration is unknown. The last time entry is then used instead,
        // so the times array must not be empty.
        this.durationUs = durationUs == -9223372036854775807L ? EmptyBytes.msToUs(timesUs[timesUs.length - 1]) : durationUs;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDataEndPosition() {
        return -1;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public int getPreferredBufferSize() {
        return -2147483647;
    }

    @Override
    public Pair2 getSeekPoints(long timeUs) {
        String tag = EmptyBytes.TAG;
        // The requested time is clamped to [0, duration] before conversion, so negative or
        // too-late requests land on an end.
        timeUs = EmptyBytes.usToMs(Math.max(0, Math.min(timeUs, this.durationUs)));
        Pair pair = interpolate(this.timesUs, this.positions, timeUs);
        SeekPoint seekPoint = new SeekPoint(EmptyBytes.msToUs((Long) pair.first), (Long) pair.second);
        return new Pair2(seekPoint, seekPoint);
    }

    @Override
    public long getTimeUsForPosition(long byteOffset) {
        return EmptyBytes.msToUs((Long) interpolate(this.positions, this.timesUs, byteOffset).second);
    }

    // Linearly interpolates the y value at x between the two nearest reference points.
    public static Pair interpolate(long[] xArray, long[] yArray, long x) {
        int i = EmptyBytes.binarySearchFloor(xArray, x, true);
        long x0 = xArray[i];
        long y0 = yArray[i];
        int i2 = i + 1;
        // Beyond the last entry, that entry's own x and y are returned rather than the requested
        // x.
        if (i2 == xArray.length) {
            return Pair.create(x0, y0);
        }
        long x1 = xArray[i2];
        // When two x values are equal, y0 is used to avoid dividing by zero. Example: x0=0,
        // x1=1000, y0=0, y1=5000 and x=250 give 0.25 * 5000 = 1250.
        long y = (long) ((x1 == x0 ? 0.0 : ((double) x - x0) / (x1 - x0)) * (yArray[i2] - y0)) + y0;
        return Pair.create(x, y);
    }
}
