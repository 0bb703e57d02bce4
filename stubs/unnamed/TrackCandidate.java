// Stand-in for ExoPlayer's DefaultTrackSelector.TrackInfo: a candidate track and its format.
package unnamed;

public abstract class TrackCandidate {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format = new Format();

    public TrackCandidate(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }

    public abstract int getEligibility();

    /** The track's format (its size; -1 when unknown). */
    public static final class Format {
        public int width = -1;
        public int height = -1;
    }
}
