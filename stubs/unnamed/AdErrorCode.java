// Stand-in for a GMA event constant: the channel-resume event.
package unnamed;

public final class AdErrorCode {
    public static final Object CHANNEL_RESUME = new Object();
}
