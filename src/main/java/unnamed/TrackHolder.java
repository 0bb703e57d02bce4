/*
 * Holds the parsing state for each track: its metadata, its output and its reader, plus flags
 * worked out once from the track format. Callers keep the mutable state and the pending format.
 */
package unnamed;

import java.util.Objects;

public final class TrackHolder {
    public final TrackInfo track;
    public final TrackOutput output;
    public final SampleReader reader;
    public final TrueHdState trueHdState;
    public final boolean isStereo;
    public final boolean hasCaptions;
    public int state;
    public Format pendingFormat;

    public TrackHolder(TrackInfo track, TrackOutput output, SampleReader reader) {
        this.track = track;
        this.output = output;
        this.reader = reader;
        Format format = track.format;
        this.isStereo = track.trackType == 2;
        this.hasCaptions = Objects.equals(format.sampleMimeType, "application/x-itut-t35");
        // Only TrueHD audio gets a TrueHdState, and every other track has null here.
        this.trueHdState = "audio/true-hd".equals(format.sampleMimeType) ? new TrueHdState() : null;
    }
}
