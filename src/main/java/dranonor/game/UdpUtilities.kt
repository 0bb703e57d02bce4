/*
 * Splits each outgoing packet into numbered chunks sent through the shared UdpClient. Every frame
 * it drains received datagrams, gathers chunks by sequence number until a message is complete, and
 * hands the joined body to LobbyControl. connect must run before anything is sent or received: it
 * resets both maps, restarts the heartbeat timer and starts two coroutines, which stopRoutines
 * ends. The receive side restarts the timer on every message datagram. The heartbeat side checks
 * that timer each second and, once joined, ends the link through LobbyControl when it runs past
 * the timeout.
 */
package dranonor.game

import dranonor.engine.MonoBehaviour
import unnamed.ByteArrayWrapper
import unnamed.ChainUtils
import unnamed.IpEndPoint
import unnamed.StopwatchTimer
import unnamed.UdpClient
import unnamed.WaitForSeconds
import java.net.DatagramPacket
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The LAN game link once two players are connected: sends packets to the other player, receives
 * and reassembles theirs, and keeps the link alive with heartbeats.
 *
 * Framing (this project's own): a datagram whose first byte is 0 is text (lobby discovery and
 * join requests) and is not handled here. A message datagram is: byte 1, int32 sequence number,
 * int16 chunk index, int16 chunk count, then up to CHUNK_SIZE bytes of the message body (little
 * endian). A message is passed on when all its chunks are in; a sequence number seen again within
 * RECENT_MILLIS is dropped. Bodies go to LobbyControl "ProcessReceiveData"; one it cannot read is
 * logged and dropped. The parts travel in
 * UdpMessageSend/UdpSendChunk and UdpMessageReceive/UdpReceiveChunk; headers are read with Packet.
 */
class UdpUtilities : MonoBehaviour() {
    /** Restarted whenever the other player is heard from (LobbyControl restarts it too). */
    @JvmField var heartbeatTimer: StopwatchTimer? = StopwatchTimer()
    @JvmField var client: UdpClient? = null
    @JvmField var remote: IpEndPoint? = null
    /**
     * connect does not reset this counter, so sequence numbers keep rising across reconnections.
     */
    private var nextSequence = 1
    /**
     * Messages still missing chunks, keyed by sequence number; an incomplete one stays here until
     * connect clears the map.
     */
    private val partial = HashMap<Int, UdpMessageReceive>()
    /**
     * Completed sequence numbers, each with a timer started at completion, so a repeat of a
     * recently delivered message is recognised.
     */
    private val recent = LinkedHashMap<Int, RecentlyExecutedMessage>()
    private var receiveRoutine: Iterator<Any?>? = null
    private var heartbeatRoutine: Iterator<Any?>? = null

    override fun onAwake() {
        instance = this
    }

    /** Talks to remote through client from now on, and starts receiving and heartbeats. */
    fun connect(client: UdpClient?, remote: IpEndPoint?) {
        // Stopping first keeps a second call from leaving two receive or heartbeat loops running
        // at once.
        stopRoutines()
        this.client = client
        this.remote = remote
        partial.clear()
        recent.clear()
        // Gives the new link a full TIMEOUT_MILLIS before the heartbeat check can end it.
        heartbeatTimer!!.restart()
        val receive = receiveMessages()
        receiveRoutine = receive
        startCoroutine(receive)
        val heartbeat = heartbeats()
        heartbeatRoutine = heartbeat
        startCoroutine(heartbeat)
    }

    /** Stops receiving and heartbeats (the sockets stay with LobbyControl). */
    fun stopRoutines() {
        receiveRoutine?.let { stopCoroutine(it) }
        heartbeatRoutine?.let { stopCoroutine(it) }
        receiveRoutine = null
        heartbeatRoutine = null
    }

    /** Sends a packet to the other player, in chunks. */
    fun sendPacket(packet: PacketCollection) {
        val c = client ?: return
        val to = remote ?: return
        val body = packet.toBytes()
        val message = UdpMessageSend()
        message.sequenceNumber = nextSequence++
        val count = maxOf(1, (body.size + CHUNK_SIZE - 1) / CHUNK_SIZE)
        for (i in 0 until count) {
            val start = i * CHUNK_SIZE
            val length = minOf(CHUNK_SIZE, body.size - start)
            // HEADER_SIZE is 1 + 4 + 2 + 2 = 9 bytes, and the exact size means array() holds only
            // this datagram.
            val buffer = ByteBuffer.allocate(HEADER_SIZE + length).order(ByteOrder.LITTLE_ENDIAN)
            buffer.put(1.toByte())
            buffer.putInt(message.sequenceNumber)
            buffer.putShort(i.toShort())
            buffer.putShort(count.toShort())
            buffer.put(body, start, length)
            val chunk = UdpSendChunk()
            chunk.chunkIndex = i.toShort()
            chunk.data = buffer.array()
            chunk.length = buffer.capacity()
            // A failed chunk is only logged, and the remaining chunks are still sent.
            try {
                c.send(chunk.data, chunk.length, to)
            } catch (e: Exception) {
                ChainUtils.logInfo("UdpUtilities: send failed: $e")
            }
        }
    }

    private fun receiveMessages(): Iterator<Any?> = iterator {
        while (true) {
            val c = client
            // The client is read once per frame, so a client swapped in by connect is picked up on
            // the next frame; the poll break stops early if the queue is empty.
            while (c != null && c.available() > 0) {
                val packet = c.receivedPackets.poll() ?: break
                handleDatagram(packet)
            }
            // Yields once per frame so the game loop keeps running between drains.
            yield(null)
        }
    }

    private fun handleDatagram(packet: DatagramPacket) {
        val data = packet.data
        // Datagrams that are too short or not tagged 1 are ignored and leave the heartbeat timer
        // untouched.
        if (data.size < HEADER_SIZE || data[0].toInt() != 1) return
        heartbeatTimer!!.restart()
        val header = Packet(data)
        header.position = 1
        val sequence = header.readInt()
        val index = header.readShort().toInt()
        val count = header.readShort().toInt()
        // Only indexes from 0 to count - 1 pass, so chunks[index] below stays in range.
        if (count <= 0 || index < 0 || index >= count) return
        // Pruning before the lookup lets a sequence number be accepted again once its completion
        // is more than RECENT_MILLIS old.
        recent.entries.removeIf { it.value.message!!.getElapsedMillis() > RECENT_MILLIS }
        if (recent.containsKey(sequence)) return
        // The first chunk to arrive fixes the chunk count for its sequence number.
        val message = partial.getOrPut(sequence) {
            UdpMessageReceive().also { it.sequenceNumber = sequence; it.chunks = Array(count) { UdpReceiveChunk() } }
        }
        // A chunk that claims a different count from the first one is dropped, and the array is
        // not resized.
        if (message.chunks.size != count) return
        // A duplicate chunk overwrites the earlier copy; the header bytes are cut off here.
        message.chunks[index].data = data.copyOfRange(HEADER_SIZE, data.size)
        if (message.chunks.any { it.data == null }) return
        partial.remove(sequence)
        // Recorded before delivery, so a late duplicate chunk is dropped even when processing
        // fails.
        recent[sequence] = RecentlyExecutedMessage().also { it.message = StopwatchTimer(); it.message!!.restart() }
        val body = message.assemble()
        // A message that cannot be read is logged and dropped; receiving goes on.
        try {
            LobbyControl.instance?.callMethod("ProcessReceiveData", arrayOf(ByteArrayWrapper(body)))
        } catch (e: Exception) {
            ChainUtils.logError("UdpUtilities: dropped an unreadable message: $e")
        }
    }

    private fun heartbeats(): Iterator<Any?> = iterator {
        while (true) {
            // Waiting comes first, so the first heartbeat goes out one second after connect.
            yield(WaitForSeconds(HEARTBEAT_SECONDS))
            val lobby = LobbyControl.instance ?: continue
            // The timeout counts only once joined; until then the join routine has its own.
            if (lobby.joinSucceeded && heartbeatTimer!!.getElapsedMillis() > TIMEOUT_MILLIS) {
                stopRoutines()
                lobby.callMethod("HeartbeatTimeout", arrayOf())
                // The break ends this loop even though stopRoutines has already asked for it to
                // stop.
                break
            }
            lobby.callMethod("SendHeartbeat", arrayOf())
        }
    }

    companion object {
        @JvmField var instance: UdpUtilities? = null
        const val HEADER_SIZE = 9
        /**
         * 60000 body bytes plus the 9-byte header stay under the 65507-byte UDP payload limit.
         */
        const val CHUNK_SIZE = 60000
        const val HEARTBEAT_SECONDS = 1f
        /**
         * With a heartbeat every second, this allows about ten silent intervals.
         */
        const val TIMEOUT_MILLIS = 10000L
        const val RECENT_MILLIS = 30000L
    }
}
