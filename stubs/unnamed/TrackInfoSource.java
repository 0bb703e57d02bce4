// Stand-in for ExoPlayer's track-info factory: makes the candidates of one track group.
package unnamed;

public interface TrackInfoSource {
    Converter2 create(int rendererIndex, MediaTrackGroup group, int[] support);
}
