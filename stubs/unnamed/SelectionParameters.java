// Stand-in for a renamed SDK internal (ExoPlayer track selection parameters): only what the app's code uses; it does nothing.
package unnamed;

public class SelectionParameters extends TrackSelectionParams {
}
