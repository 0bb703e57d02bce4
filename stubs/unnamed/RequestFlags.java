// Stand-in for a GMA event constant: the channel-pause event.
package unnamed;

public final class RequestFlags {
    public static final Object CHANNEL_PAUSE = new Object();
}
