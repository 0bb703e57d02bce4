/*
 * Wraps a PlaybackPeriod whose timeline is shifted by offsetUs. Every position passed in has the
 * offset subtracted before it reaches the inner period, and every position returned has it added
 * back. In prepare the wrapper registers itself as the inner period's callback and then forwards
 * callbacks to its own listener with itself as the source. Streams from selectTracks are wrapped
 * in OffsetMediaStream together with the offset.
 */
package unnamed;

public final class TimeOffsetPeriod implements PlaybackPeriod, PeriodCallback {
    public PeriodCallback listener;
    public final PlaybackPeriod period;
    public final long offsetUs;

    public TimeOffsetPeriod(PlaybackPeriod period, long j) {
        this.period = period;
        this.offsetUs = j;
    }

    public final void prepare(PeriodCallback callback, long j) {
        this.listener = callback;
        // Example: with offsetUs 1,000,000, a start of 5,000,000 prepares the inner period at
        // 4,000,000.
        this.period.prepare(this, j - this.offsetUs);
    }

    public final void reevaluateBuffer(long j) {
        this.period.reevaluateBuffer(j - this.offsetUs);
    }

    public final void onPeriodReady(PlaybackPeriod readyPeriod) {
        PeriodCallback callback = this.listener;
        // Fails with a NullPointerException if a callback arrives before prepare has set the
        // listener.
        callback.getClass();
        callback.onPeriodReady(this);
    }

    public final void onContinueLoadingRequested(LoadableSource source) {
        PlaybackPeriod loadingPeriod = (PlaybackPeriod) source;
        PeriodCallback callback = this.listener;
        callback.getClass();
        callback.onContinueLoadingRequested(this);
    }

    public final long getAdjustedSeekPositionUs(long j, SeekSettings seekSettings) {
        PlaybackPeriod period = this.period;
        long j2 = this.offsetUs;
        return period.getAdjustedSeekPositionUs(j - j2, seekSettings) + j2;
    }

    public final void maybeThrowError() {
        this.period.maybeThrowError();
    }

    public final void maybeThrowPrepareError() {
        String info = PlatformInfo.name;
        this.period.maybeThrowPrepareError();
    }

    public final boolean continueLoading(LoadState loadState) {
        long j = loadState.positionUs;
        // Copies speed and rebuffer time and shifts only the position, so the inner period gets
        // the same state in its own timeline.
        LoadStateBuilder builder = new LoadStateBuilder(0);
        builder.speed = loadState.speed;
        builder.rebufferTime = loadState.rebufferTime;
        builder.positionUs = j - this.offsetUs;
        return this.period.continueLoading(new LoadState(builder));
    }

    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.period.getNextLoadPositionUs();
        // Long.MIN_VALUE passes through unshifted, so it stays distinct from real positions.
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    public final long selectTracks(StreamSelection[] selections, boolean[] zArr, MediaStream[] streams, boolean[] zArr2, long j) {
        MediaStream[] innerStreams = new MediaStream[streams.length];
        for (int i = 0; i < streams.length; i++) {
            // Unwraps each OffsetMediaStream so the inner period sees its own streams; empty slots
            // stay null.
            OffsetMediaStream offsetStream = (OffsetMediaStream) streams[i];
            innerStreams[i] = offsetStream != null ? offsetStream.stream : null;
        }
        long selectTracks = this.period.selectTracks(selections, zArr, innerStreams, zArr2, j - this.offsetUs);
        for (int i2 = 0; i2 < streams.length; i2++) {
            // After selection, a slot the inner period cleared is cleared here too. A slot holding
            // a new inner stream gets a fresh wrapper, and an existing wrapper around the same
            // stream is kept.
            if (innerStreams[i2] == null) {
                streams[i2] = null;
            } else if (streams[i2] == null || ((OffsetMediaStream) streams[i2]).stream != innerStreams[i2]) {
                streams[i2] = new OffsetMediaStream(innerStreams[i2], this.offsetUs);
            }
        }
        return selectTracks + this.offsetUs;
    }

    public final long readDiscontinuity() {
        long discontinuityUs = this.period.readDiscontinuity();
        // -9223372036854775807L, one above Long.MIN_VALUE, is likewise returned as is instead of
        // shifted.
        return discontinuityUs == -9223372036854775807L ? -9223372036854775807L : discontinuityUs + this.offsetUs;
    }

    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.period.getBufferedPositionUs();
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    public final void discardBuffer(long j) {
        this.period.discardBuffer(j - this.offsetUs);
    }

    public final long seekToUs(long j) {
        PlaybackPeriod period = this.period;
        long j2 = this.offsetUs;
        return period.seekToUs(j - j2) + j2;
    }

    public final TrackGroups getTrackGroups() {
        return this.period.getTrackGroups();
    }

    public final boolean isLoading() {
        return this.period.isLoading();
    }
}
