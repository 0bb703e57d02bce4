/*
 * Holds one incoming message: its sequence number, a sender timer and its received chunks.
 * assemble adds up the chunk lengths and copies each chunk's bytes into one new buffer.
 */
package dranonor.game;

import unnamed.ArrayUtil;
import unnamed.StopwatchTimer;

public class UdpMessageReceive
{
    public int sequenceNumber;

    public StopwatchTimer sender;

    public UdpReceiveChunk[] chunks;

    /**
     * First pass: adds up the chunk lengths to size the result. Second pass: copies each chunk
     * with ArrayUtil.copyBytes, moving a running offset forward by each chunk's length. A null
     * chunks array, chunk or data throws NullPointerException at getClass, and an empty chunks
     * array gives an empty result.
     */
    public final byte[] assemble()
    {
        UdpReceiveChunk[] allChunks = chunks;
        allChunks.getClass();
        int i = 0;
        for (UdpReceiveChunk chunk : allChunks) {
            chunk.getClass();
            byte[] bytes = chunk.data;
            bytes.getClass();
            i += bytes.length;
        }
        byte[] result = new byte[i];
        i = 0;
        allChunks = chunks;
        allChunks.getClass();
        for (UdpReceiveChunk chunk : allChunks)
        {
            chunk.getClass();
            byte[] bytes = chunk.data;
            bytes.getClass();
            ArrayUtil.copyBytes(bytes, i, result, 0, bytes.length);
            bytes = chunk.data;
            bytes.getClass();
            i += bytes.length;
        }
        return result;
    }

}
