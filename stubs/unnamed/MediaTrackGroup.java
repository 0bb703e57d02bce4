// Stand-in for a renamed SDK internal (ExoPlayer TrackGroup): only what the app's code uses; it does nothing.
package unnamed;

public class MediaTrackGroup extends TrackGroup {
    public int length;
}
