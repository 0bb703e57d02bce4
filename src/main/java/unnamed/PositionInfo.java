package unnamed;

import java.util.Objects;

/**
 * Immutable snapshot of a playback position. Equality covers every field, so two snapshots are
 * equal only if tag, timeline and manifest are also equal.
 */
public final class PositionInfo {

  public final Object tag;

  /** The media item index. */
  public final int mediaItemIndex;

  public final PlaybackItem timeline;

  public final Object manifest;

  /** The index of the period. */
  public final int periodIndex;

  /** The playback position. */
  public final long positionMs;

  /** The position of the underlying content. */
  public final long contentPositionMs;

  /** The index of the ad group, or -1 if no ad is playing. */
  public final int adGroupIndex;

  /** The index of the ad within the ad group. */
  public final int adIndex;

  /**
   * Creates an instance.
   *
   * @param tag See {@link #tag}.
   * @param mediaItemIndex See {@link #mediaItemIndex}.
   * @param timeline See {@link #timeline}.
   * @param manifest See {@link #manifest}.
   * @param periodIndex See {@link #periodIndex}.
   * @param positionMs See {@link #positionMs}.
   * @param contentPositionMs See {@link #contentPositionMs}.
   * @param adGroupIndex See {@link #adGroupIndex}.
   * @param adIndex See {@link #adIndex}.
   */
  public PositionInfo(
      Object tag,
      int mediaItemIndex,
      PlaybackItem timeline,
      Object manifest,
      int periodIndex,
      long positionMs,
      long contentPositionMs,
      int adGroupIndex,
      int adIndex) {
    // Negative indices are rejected here. Ad indices and positions are not checked, so -1 remains
    // allowed for adGroupIndex.
    MeasurementServiceBase.checkArgument(mediaItemIndex >= 0);
    MeasurementServiceBase.checkArgument(periodIndex >= 0);

    this.tag = tag;
    this.mediaItemIndex = mediaItemIndex;
    this.timeline = timeline;
    this.manifest = manifest;
    this.periodIndex = periodIndex;
    this.positionMs = positionMs;
    this.contentPositionMs = contentPositionMs;
    this.adGroupIndex = adGroupIndex;
    this.adIndex = adIndex;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    PositionInfo that = (PositionInfo) other;
    return mediaItemIndex == that.mediaItemIndex
        && periodIndex == that.periodIndex
        && positionMs == that.positionMs
        && contentPositionMs == that.contentPositionMs
        && adGroupIndex == that.adGroupIndex
        && adIndex == that.adIndex
        && Objects.equals(timeline, that.timeline)
        && Objects.equals(tag, that.tag)
        && Objects.equals(manifest, that.manifest);
  }

  /**
   * Hashes exactly the fields that equals compares, so equal instances get equal hash codes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        tag,
        mediaItemIndex,
        timeline,
        manifest,
        periodIndex,
        positionMs,
        contentPositionMs,
        adGroupIndex,
        adIndex);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append("mediaItem=").append(mediaItemIndex).append(", period=").append(periodIndex)
            .append(", pos=").append(positionMs);
    // Content position and ad indices are printed only while an ad is playing. Without an ad the
    // output is like "mediaItem=0, period=1, pos=500".
    if (adGroupIndex != -1) {
      result.append(", contentPos=").append(contentPositionMs).append(", adGroup=").append(adGroupIndex)
              .append(", ad=").append(adIndex);
    }
    return result.toString();
  }

}
