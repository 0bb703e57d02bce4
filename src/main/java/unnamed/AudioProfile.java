/*
 * Describes an audio encoding and how many channels it can carry. The channel count is either a
 * fixed number or derived from a set of channel masks. getMaxChannelCount returns the stored count
 * when masks are known. Without masks, on API 29+ it asks AudioTrack which channel counts play
 * directly; below API 29 it looks the encoding up in LegacyChannelTable. DEFAULT_PROFILE is built
 * once, in the static block, from the running SDK level. Instances are immutable and compare by
 * encoding, count and masks together.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
  /** The encoding of the audio stream. */
  public final int encoding;

  /** The maximum channel count; deduced from channelMasks when those are known. */
  public final int maxChannelCount;

  /**
   * The set of supported channel masks, or null if the set is unknown.
   *
   * <p>If channelMasks is non-null, maxChannelCount is deduced from it. Otherwise the
   * device is asked directly where the platform supports it.
   */
  public final ChannelMaskSet channelMasks;

  public static final AudioProfile DEFAULT_PROFILE;

  static {
    AudioProfile profile;
    // On API 33+ the default carries the masks EmptyBytes.channelMask gives for 1 to 10 channels,
    // so its maxChannelCount comes from those masks. On older levels it is simply 10 with no
    // masks.
    if (Build.VERSION.SDK_INT >= 33) {
      final ChannelMaskSetBuilder builder = new ChannelMaskSetBuilder(4);

      for(int channels = 1; channels <= 10; ++channels) {
        int channelMask = EmptyBytes.channelMask(channels);
        builder.add(channelMask);
      }

      profile = new AudioProfile(2, builder.build());
    } else {
      profile = new AudioProfile(2, 10);
    }

    DEFAULT_PROFILE = profile;
  }

  public AudioProfile(int encoding, int maxChannelCount) {
    this.encoding = encoding;
    this.maxChannelCount = maxChannelCount;
    this.channelMasks = null;
  }

  /**
   * maxChannelCount is the highest bit count of any mask. For example, masks 0x3 and 0xFC have 2
   * and 6 bits set, giving 6. An empty set gives 0. Each element must be an Integer, or the cast
   * in the loop fails.
   */
  public AudioProfile(int encoding, Set masks) {
    this.encoding = encoding;
    this.channelMasks = ChannelMaskSet.of(masks);
    Iterator iterator = channelMasks.elements();
    int max = 0;
    while (iterator.hasNext()) {
      final int channelMask = (Integer) iterator.next();
      max = Math.max(max, Integer.bitCount(channelMask));
    }

    this.maxChannelCount = max;
  }

  /**
   * sampleRate and audioAttributes matter only when channelMasks is null and the SDK is 29 or
   * higher.
   */
  public final int getMaxChannelCount(int sampleRate, AudioAttributesWrapper audioAttributes) {
    if (this.channelMasks != null) {
      return this.maxChannelCount;
    } else {
      final int sdkVersion = Build.VERSION.SDK_INT;
      int encoding = this.encoding;

      if (sdkVersion >= 29) {
        // Counting down from 10 makes the first supported count the largest one. Counts whose mask
        // is 0 are skipped, and 0 is returned when no count plays directly.
        for (int channelCount = 10; channelCount > 0; --channelCount) {
          int channelMask = EmptyBytes.channelMask(channelCount);
          if (channelMask != 0) {
            AudioFormat format =
                new AudioFormat.Builder()
                    .setEncoding(encoding)
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .build();
            if (AudioTrack.isDirectPlaybackSupported(format, audioAttributes.getAudioAttributes())) {
              return channelCount;
            }
          }
        }

        return 0;
      } else {
        // The encoding is boxed to an Integer key. An encoding missing from the table yields 0.
        Object obj = LegacyChannelTable.table.get((Object) encoding);
        if (obj == null) {
          obj = 0;
        }
        return (int) obj;
      }
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof AudioProfile)) {
      return false;
    } else {
      AudioProfile other = (AudioProfile) o;
      return this.encoding == other.encoding
          && this.maxChannelCount == other.maxChannelCount
          && Objects.equals(this.channelMasks, other.channelMasks);
    }
  }

  @Override
  public final int hashCode() {
    // Uses the same three fields as equals, with null masks contributing 0, so equal profiles hash
    // equally.
    return 31 * (31 * this.encoding + this.maxChannelCount) +
            (this.channelMasks == null ? 0 : this.channelMasks.hashCode());
  }

  @Override
  public final String toString() {
    final String arg = String.valueOf(this.channelMasks);
    // 38 is the length of "AudioProfile[format=" (20) plus ", maxChannelCount=" (18), and 15 is
    // the length of ", channelMasks=". The +1 below is for the closing "]".
    int capacity = String.valueOf(this.encoding).length() + 38
            + String.valueOf(this.maxChannelCount).length() + 15 + arg.length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    StringFormatter.appendParts(builder, "AudioProfile[format=", this.encoding,
            ", maxChannelCount=", this.maxChannelCount);
    return StringFormatter.finishParts(builder, ", channelMasks=", arg, "]");
  }

}
