/*
 * Binds a UDP socket to the loopback address and starts a daemon thread that receives datagrams
 * into a thread-safe queue. Callers poll that queue, send through the same socket, and call close
 * to end the thread. Each queued packet gets its own byte array sized to what was received,
 * because the receive buffer is reused. Setting closed before closing the socket lets the receive
 * thread tell a shutdown apart from a passing error.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A UDP socket on 127.0.0.1 (C# UdpClient): a receive thread queues each datagram (its data
 * trimmed to the received length) in receivedPackets; available() counts them.
 */
public final class UdpClient {
    public final DatagramSocket socket;
    public final ConcurrentLinkedQueue<DatagramPacket> receivedPackets = new ConcurrentLinkedQueue<>();
    private final Thread receiver;
    private volatile boolean closed;

    /** Binds port on 127.0.0.1 (0 = any free port). */
    public UdpClient(int port) {
        try {
            // The socket is created unbound so that address reuse can be set before bind; setting
            // it after binding is not guaranteed to take effect.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (SocketException e) {
            throw new UncheckedIOException(e);
        }
        receiver = new Thread(this::receiveLoop, "UdpClient:" + socket.getLocalPort());
        receiver.setDaemon(true);
        receiver.start();
    }

    private void receiveLoop() {
        // 65,536 bytes holds any UDP datagram, since the IPv4 payload limit is 65,507 bytes.
        byte[] buffer = new byte[65536];
        while (!closed) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                if (closed || socket.isClosed()) {
                    return;
                }
                // Any other receive error is skipped, and the loop listens again.
                continue;
            }
            // Example: a 12-byte datagram is queued with a 12-byte array, not the 65,536-byte
            // buffer.
            byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
            receivedPackets.add(new DatagramPacket(data, data.length, packet.getAddress(), packet.getPort()));
        }
    }

    /** Datagrams received and not yet taken. */
    public int available() {
        return receivedPackets.size();
    }

    public int getLocalPort() {
        return socket.getLocalPort();
    }

    /** Sends the first length bytes of data to the end point. */
    public void send(byte[] data, int length, IpEndPoint to) {
        try {
            // Throws IllegalArgumentException from DatagramPacket if length is larger than
            // data.length.
            socket.send(new DatagramPacket(data, length, to.address.inetAddress, to.port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        closed = true;
        socket.close();
    }
}
