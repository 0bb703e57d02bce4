/*
 * Builds seek points for media made of several tracks, each with a TrackOutput holding parallel
 * times and positions arrays. When segmentIndex names a primary track, that track's sample at or
 * before the request (or after it, if there is none) fixes the seek time, and a later sample can
 * give a second point. Every other track is then searched at those times, and the smallest byte
 * position is kept, so the seek starts no later than any track's data. An empty track array, or a
 * primary track with no usable sample, yields START for both points.
 */
package unnamed;

public final class MultiSegmentSeekMap implements TimedSeekMap {

    public final long durationUs;
    public final TrackHolder[] segments;
    /**
     * -1 means there is no primary track. timeUs is then used unchanged, and only one seek point
     * is produced.
     */
    public final int segmentIndex;

    public MultiSegmentSeekMap(final long durationUs, final TrackHolder[] segments, final int segmentIndex) {
        super();
        this.durationUs = durationUs;
        this.segments = segments;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final Pair2 getSeekPoints(long timeUs) {
        SeekPoint seekPoint3;
        seekPoint3 = SeekPoint.START;
        if (segments.length == 0) {
            return new Pair2(seekPoint3, seekPoint3);
        }

        long secondTimeUs;
        secondTimeUs = -9223372036854775807L;

        long secondPosition;
        secondPosition = -1L;

        long firstPosition;
        // The position starts at Long.MAX_VALUE so the first Math.min takes any real position. If
        // no track finds a sample, it stays at that value.
        firstPosition = Long.MAX_VALUE;


        int floorSampleIndex;

        if (segmentIndex != -1) {
            TrackOutput output = segments[segmentIndex].output;
            // Falls back to the ceiling index when there is no floor sample, so a request before
            // the first sample still seeks to that sample.
            floorSampleIndex = output.floorIndex(timeUs);
            if (floorSampleIndex == -1) {
                floorSampleIndex = output.ceilIndex(timeUs);
            }

            if (floorSampleIndex == -1) {
                return new Pair2(seekPoint3, seekPoint3);
            } else {
                long firstTimeUs = output.times[floorSampleIndex];
                firstPosition = output.positions[floorSampleIndex];
                int tmp;
                // A second point is taken only when the found sample lies before the request and a
                // different later sample exists. For example, a floor sample at 1,000,000 µs for a
                // request of 1,500,000 µs adds the next sample.
                if (firstTimeUs < timeUs) {
                    if (floorSampleIndex < output.size - 1) {
                        tmp = output.ceilIndex(timeUs);
                        if (tmp != -1) {
                            if (tmp != floorSampleIndex) {
                                secondTimeUs = output.times[tmp];
                                secondPosition = output.positions[tmp];
                            }
                        }
                    }
                }

                // Snaps the request to the primary sample's time so the other tracks are searched
                // at the exact time being seeked to.
                timeUs = firstTimeUs;

            }
        }

        int i2;
        i2 = 0;
        while (i2 < segments.length) {
            if (i2 != segmentIndex) {
                TrackOutput output2;
                output2 = segments[i2].output;
                long[] outputPositions;
                outputPositions = output2.positions;
                floorSampleIndex = output2.floorIndex(timeUs);
                if (floorSampleIndex == -1) {
                    floorSampleIndex = output2.ceilIndex(timeUs);
                }

                if (floorSampleIndex != -1) {
                    // Taking the minimum keeps the earliest byte offset among the tracks, so data
                    // for each track is read from its matching sample.
                    firstPosition = Math.min(outputPositions[floorSampleIndex], firstPosition);
                }

                if (secondTimeUs != -9223372036854775807L) {
                    floorSampleIndex = output2.floorIndex(secondTimeUs);
                    if (floorSampleIndex == -1) {
                        floorSampleIndex = output2.ceilIndex(secondTimeUs);
                    }

                    if (floorSampleIndex != -1) {
                        secondPosition = Math.min(outputPositions[floorSampleIndex], secondPosition);
                    }

                }
            }
            i2 = i2 + 1;
        }

        SeekPoint point1;
        point1 = new SeekPoint(timeUs, firstPosition);

        SeekPoint point2;
        if (secondTimeUs == -9223372036854775807L) {
           return new Pair2(point1, point1);
        }

        point2 = new SeekPoint(secondTimeUs, secondPosition);
        return new Pair2(point1, point2);

    }


}
