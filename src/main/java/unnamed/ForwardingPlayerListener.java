/*
 * Player listener that forwards playback-state changes to a PlayerDelegate.
 */
package unnamed;

public final class ForwardingPlayerListener implements PlayerListener {
    public final PlayerDelegate target;

    public ForwardingPlayerListener(PlayerDelegate target) {
        this.target = target;
    }

    /**
     * Loading changes are ignored; only playback state reaches the target.
     */
    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        target.onPlaybackStateChanged(i);
    }
}
