/*
 * Data holder for one outgoing chunk: index, length, destination timer and bytes.
 */
package dranonor.game;

import unnamed.StopwatchTimer;

public class UdpSendChunk
{
    public short chunkIndex;

    public int length;

    public StopwatchTimer destination;

    public byte[] data;
}
