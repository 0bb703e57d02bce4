/*
 * Holds the raw bytes of one received piece of a message.
 */
package dranonor.game;

public class UdpReceiveChunk
{
    public byte[] data;
}
