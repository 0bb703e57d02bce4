package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

/**
 * Tracks the output position of an AudioTrack. It extends the 32-bit head position past
 * wraparounds and caps the position once the track is stopped.
 */
public final class AudioPositionTracker {

  /** Marker for an unset time or position. */
  private static final long TIME_UNSET = -9223372036854775807L;

  /** The audio track whose position is tracked. */
  public final AudioTrack audioTrack;
  /** The output audio sample rate in Hz. */
  public final int sampleRate;
  public final TimestampPoller timestampPoller;
  /** The duration of the audio track buffer, or {@link #TIME_UNSET} if it is not known. */
  public final long bufferSizeUs;
  public final long rawPlaybackHeadPositions[];
  public final boolean hasPositionSupport;
  /** The playback speed. */
  public final float playbackSpeed;
  public int stateValue;
  public int playState;
  public Method getLatencyMethod;
  public long lastTimestampSystemTimeUs;
  public long lastSmoothedUs;

  /** Notified when playback starts advancing. */
  public final AudioSinkCallback audioTrackWrapper;
  public long systemTimeOffsetUs;
  public final JsonValues clock;

  /** The time at which the track was stopped, or {@link #TIME_UNSET} if it is not stopped. */
  public long stopTimeUs;
  /** The time at which the head position was first seen stuck at zero, or {@link #TIME_UNSET}. */
  public long rebuildTimeUs;
  /** The head position at which the position is capped once the track is stopped. */
  public long latencyUs;
  /** The position at which playback is reported as advancing, or {@link #TIME_UNSET}. */
  public long pendingTimeUs;
  /** Subtracted from the computed position. */
  public long offsetUs;
  public long lastPositionUs;
  public long lastLatencyUpdateUs;
  /** The last raw head position read from the audio track. */
  public long lastHeadPosition;
  /** The number of times the 32-bit raw head position wrapped around. */
  public long headPositionWraps;
  /** The elapsed realtime of the last head position sample, in milliseconds. */
  public long lastSampleTimeMs;
  public long accumulatedPositionUs;

  /** Creates an instance for the given audio track. */
  public AudioPositionTracker(
      AudioSinkCallback audioTrackWrapper,
      JsonValues clock,
      AudioTrack audioTrack,
      int outputEncoding,
      int outputPcmFrameSize,
      int bufferSize) {
    this.audioTrackWrapper = audioTrackWrapper;
    this.clock = clock;
    this.audioTrack = audioTrack;
    try {
      // Stays null when the platform lacks getLatency.
      getLatencyMethod = AudioTrack.class.getMethod("getLatency", null);
    } catch (NoSuchMethodException e) {
      // The method is not available on this platform.
    }

    rawPlaybackHeadPositions = new long[10];
    lastSmoothedUs = TIME_UNSET;
    lastLatencyUpdateUs = TIME_UNSET;
    timestampPoller = new TimestampPoller(audioTrack, audioTrackWrapper);
    sampleRate = audioTrack.getSampleRate();
    // The buffer duration is known only for PCM output. The byte size is divided into whole
    // frames, e.g. 17640 bytes / 4-byte frames = 4410 frames.
    hasPositionSupport = Constants2.isPcmEncoding(outputEncoding);
    bufferSizeUs =
        hasPositionSupport
            ? Constants2.framesToDurationUs(sampleRate, bufferSize / outputPcmFrameSize)
            : TIME_UNSET;
    lastHeadPosition = 0;
    headPositionWraps = 0;
    stopTimeUs = TIME_UNSET;
    rebuildTimeUs = TIME_UNSET;
    lastPositionUs = 0;
    offsetUs = 0;
    playbackSpeed = 1.0F;
    pendingTimeUs = TIME_UNSET;
  }

  /**
   * Once the given position reaches {@link #pendingTimeUs}, notifies the listeners of the system
   * time at which playback started advancing.
   */
  public final void maybeReportPositionAdvancing(long positionUs) {
    long pendingTimeUs = this.pendingTimeUs;
    if (pendingTimeUs != TIME_UNSET && positionUs >= pendingTimeUs) {
      long elapsedUs = positionUs - pendingTimeUs;
      float speed = playbackSpeed;
      // Media time is divided by speed to get wall time, e.g. 2,000,000 us played at speed 2 took
      // 1,000,000 us.
      long elapsedMs =
          Constants2.usToMs(speed != 1.0F ? Math.round((double) elapsedUs / speed) : elapsedUs);
      long systemTimeMs = System.currentTimeMillis() - elapsedMs;
      // Cleared before dispatch, so the start is reported at most once. Off the listener thread
      // the event is not sent at all.
      this.pendingTimeUs = TIME_UNSET;
      ListenerQueue listeners = ((AudioOutput) audioTrackWrapper.sink).listeners;
      if (Thread.currentThread() == listeners.thread) {
        PositionAdvancingEvent event = new PositionAdvancingEvent();
        event.systemTimeMs = systemTimeMs;
        listeners.queueEvent(-1, event);
        listeners.flushEvents();
      }
    }
  }

  /** Returns the current position in microseconds. */
  public final long getPositionUs(long timeUs) {
    long positionUs;
    if (playState == 0) {
      positionUs =
          stopTimeUs != TIME_UNSET
              ? Constants2.framesToDurationUs(sampleRate, getCurrentPlaybackPositionUs())
              : Constants2.framesToDurationUs(sampleRate, getPlaybackHeadPosition());
    } else {
      positionUs = Constants2.scaleBySpeed(timeUs + systemTimeOffsetUs, playbackSpeed);
    }
    // Subtracting offsetUs never yields a negative position.
    positionUs = Math.max(0L, positionUs - offsetUs);
    if (stopTimeUs != TIME_UNSET) {
      // Once stopped, the result never exceeds the duration of latencyUs frames.
      return Math.min(Constants2.framesToDurationUs(sampleRate, latencyUs), positionUs);
    }
    return positionUs;
  }

  /** Returns the playback head position, extended past 32 bits by counting wraparounds. */
  public final long getPlaybackHeadPosition() {
    if (stopTimeUs != TIME_UNSET) {
      long currentPosition = getCurrentPlaybackPositionUs();
      return Math.min(latencyUs, currentPosition);
    }
    long systemClockMs = SystemClock.elapsedRealtime();
    // The track is read at most every 5 ms; between reads the cached value is returned.
    if (systemClockMs - lastSampleTimeMs >= 5L) {
      int state = audioTrack.getPlayState();
      if (state != AudioTrack.PLAYSTATE_STOPPED) {
        // Reads the head position as unsigned 32-bit, e.g. -1 becomes 4294967295.
        long rawPlaybackHeadPosition = audioTrack.getPlaybackHeadPosition() & 0xffffffffL;
        boolean stuck = false;
        if (Build.VERSION.SDK_INT <= 29) {
          // On API 29 and below, a zero reading after a nonzero one while playing is ignored.
          // rebuildTimeUs keeps the elapsedRealtime milliseconds of the first such reading.
          if (rawPlaybackHeadPosition == 0L
              && lastHeadPosition > 0L
              && state == AudioTrack.PLAYSTATE_PLAYING) {
            // The head position dropped to zero while playing; keep the last known position.
            if (rebuildTimeUs == TIME_UNSET) {
              rebuildTimeUs = systemClockMs;
            }
            stuck = true;
          } else {
            rebuildTimeUs = TIME_UNSET;
          }
        }
        if (!stuck) {
          // A reading smaller than the last one counts as one wraparound.
          if (lastHeadPosition > rawPlaybackHeadPosition) {
            // The value must have wrapped around.
            headPositionWraps++;
          }
          lastHeadPosition = rawPlaybackHeadPosition;
        }
      }
      lastSampleTimeMs = systemClockMs;
    }
    // For example, one wrap and a raw position of 10 give 4294967306 frames.
    return lastHeadPosition + (headPositionWraps << 32);
  }

  /**
   * Returns the position while paused, or the position extrapolated from the time elapsed since
   * {@link #stopTimeUs} otherwise.
   */
  public final long getCurrentPlaybackPositionUs() {
    if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
      return accumulatedPositionUs;
    }

    // stopTimeUs must be in elapsedRealtime microseconds for this difference to hold.
    long elapsedSinceStopUs =
        Constants2.scaleBySpeed(
            Constants2.msToUs(SystemClock.elapsedRealtime()) - stopTimeUs, playbackSpeed);
    // Rounds up, e.g. 1000 us at 44100 Hz is 44.1, giving 45 frames. The sum is a frame count,
    // which callers convert with framesToDurationUs.
    long framesSinceStop =
        Constants2.scaleLargeValue(elapsedSinceStopUs, sampleRate, 1000000L, RoundingMode.UP);
    return accumulatedPositionUs + framesSinceStop;
  }

}
