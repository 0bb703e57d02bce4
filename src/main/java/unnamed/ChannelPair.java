/*
 * Builds one Channel from the transmit and receive streams, with a fixed byte tag.
 */
package unnamed;

public final class ChannelPair {
    public final Channel channel;

    public ChannelPair(Stream tx, Stream rx) {
        channel = new Channel(tx, rx, (byte) 25);
    }
}
