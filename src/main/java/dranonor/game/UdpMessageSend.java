/*
 * Data holder for an outgoing message: sequence number, message type, header table and payload
 * queue.
 */
package dranonor.game;

import unnamed.AnimalDataEntry;
import unnamed.QueueIterable;

public class UdpMessageSend
{
    public int sequenceNumber;

    public short messageType;

    public AnimalDataEntry headers;

    public QueueIterable payload;
}
