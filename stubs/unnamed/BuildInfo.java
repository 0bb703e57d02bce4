// Stand-in for ExoPlayer's library version info.
package unnamed;

public final class BuildInfo {
    public static final String description = "ExoPlayerLib";
}
