/*
 * Maps playback times to byte offsets in a stream read at one fixed bitrate, with offsets aligned
 * to whole blocks counted from dataStart. The constructor derives the data length and an estimated
 * duration from the total size. getSeekPoints and getTimeUs convert time to bytes and back with
 * bytes * 8,000,000 / bitrate. A total size of -1 makes the stream unseekable, and a known
 * durationUs takes precedence over the estimate.
 */
package unnamed;

public final class ConstantBitrateSeekMap implements SeekMap, TimedSeekMap {

  public final boolean isCbrFlag;
  public final int blockSize;
  public final int bitrate;
  public final long totalSize;
  public final long dataStart;


  public final long dataEnd;
  public final long estimatedDurationUs;
  public final long durationUs;
  public final long dataSize;

  public ConstantBitrateSeekMap(
      long totalSizeBytes,
      long dataStart,
      int bitrate,
      int blockSize,
      boolean isCbr,
      long durationUs) {
    this.totalSize = totalSizeBytes;
    this.dataStart = dataStart;
    // A block size of -1 becomes 1, so the rounding at the seek step aligns to single bytes
    // instead of dividing by -1.
    this.blockSize = blockSize == -1 ? 1 : blockSize;
    this.bitrate = bitrate;
    this.isCbrFlag = isCbr;

    // -9223372036854775807L marks an unknown time
    if (totalSizeBytes == -1) {
      estimatedDurationUs = -9223372036854775807L;
      dataEnd = -1L;
    } else {
      dataEnd = totalSizeBytes - dataStart;
      // For example, 1,600,000 data bytes at bitrate 128,000 give 1,600,000 * 8,000,000 / 128,000
      // = 100,000,000 µs. Every division by bitrate in this class needs a nonzero bitrate, or it
      // throws ArithmeticException.
      estimatedDurationUs = Math.max(0L, dataEnd) * 8000000L / bitrate;
    }


    this.durationUs = durationUs;
    this.dataSize = totalSizeBytes == -1L ? -1L : totalSizeBytes;
  }

  @Override
  public final long getDataSize() {
    return dataSize;
  }


  @Override
  public final int getBitrate() {
    return bitrate;
  }

  @Override
  public final Pair2 getSeekPoints(long timeUs) {
    if(durationUs!= -9223372036854775807L && timeUs >= durationUs && dataSize != -1L) {
      // A request at or past a known duration returns a single point one block before the end of
      // the data, but never before dataStart.
      long clampedDuration = Math.max(dataStart, this.dataSize - (long)blockSize);
      long endTimeEstimate = durationUs - Math.max(0L, dataStart + (long)blockSize - dataStart) * 8000000L / (long)bitrate;
      SeekPoint point = new SeekPoint(Math.max(0L, endTimeEstimate), clampedDuration);
      return new Pair2(point, point);
    } else if(dataEnd == -1L) {
      SeekPoint point = new SeekPoint(0L, dataStart);
      return new Pair2(point, point);
    }

    long rawOffset = (long)bitrate * timeUs / 8000000L;
    // Rounds down to a block boundary. For example, bitrate 128,000 and timeUs 1,000,000 give
    // 16,000 bytes, which stays 16,000 with blockSize 1,000; with dataStart 100 the final position
    // is 16,100.
    long clampedOffset1 = rawOffset / (long)blockSize * (long)blockSize;
    long clampedOffset2 = dataEnd == -1L ? clampedOffset1 : Math.min(clampedOffset1, dataEnd - (long)((long)blockSize));
    long finalPosition = Math.max(clampedOffset2, 0L) + dataStart;
    long durationEstimate = Math.max(0L, finalPosition - dataStart) * 8000000L / (long)bitrate;
    SeekPoint firstPoint = new SeekPoint(durationEstimate, finalPosition);
    // A second point, one block later, is added only when the first point falls before the request
    // and the next block still starts inside totalSize.
    if(dataEnd != -1L && durationEstimate < timeUs) {
      long secondPosition = finalPosition + (long)blockSize;
      if(secondPosition < totalSize) {
        long secondEstimate = Math.max(0L, secondPosition - dataStart) * 8000000L / (long)bitrate;
        SeekPoint secondPoint = new SeekPoint(secondEstimate, secondPosition);
        return new Pair2(firstPoint, secondPoint);
      }
    }

    return new Pair2(firstPoint, firstPoint);
  }


  @Override
  public final boolean isCbr() {
    return isCbrFlag;
  }

  @Override
  public final long getTimeUs(long position) {
    return Math.max(0L, position - dataStart) * 8000000L / (long)bitrate;
  }

  @Override
  public final long getDurationUs() {
    return durationUs != -9223372036854775807L ? durationUs:estimatedDurationUs;
  }

  @Override
  public final boolean isSeekable() {
    return dataEnd != -1L;
  }
}
