// Stand-in for the other player of play-with-friends (a second phone on the same WiFi): a peer on
// 127.0.0.1 that joins the game as a guest and speaks the project's UDP framing (see
// dranonor.game.UdpUtilities and LobbyControl.processReceivedData).
package dranonor.lan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A LAN peer on 127.0.0.1. join() sends the lobby's text join request ("\0DranonorPlay|Join|name|ip")
 * to the hosting game on port 10664; send() sends a message (string-keyed values: Boolean,
 * Integer, String, byte[], String[], Map of strings) as framed chunks; receive() waits for the
 * next whole message from the game and decodes it. A peer made by host() is the hosting phone instead:
 * the game joins it, and receive() gives the join request as {"join": name}.
 */
public final class LanPeer implements AutoCloseable {
    public static final int JOIN_PORT = 10664;
    private static final int HEADER_SIZE = 9;
    private static final int CHUNK_SIZE = 60000;

    private final DatagramSocket socket;
    private InetSocketAddress game;
    private final Map<Integer, byte[][]> partial = new HashMap<>();
    private int nextSequence = 1;

    /** A peer talking to the game's port on this machine. */
    public LanPeer(int gamePort) throws IOException {
        this(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0)), new InetSocketAddress(InetAddress.getLoopbackAddress(), gamePort));
    }

    private LanPeer(DatagramSocket socket, InetSocketAddress game) {
        this.socket = socket;
        this.game = game;
    }

    /** The hosting phone, listening on the join port; the game's join request tells it where the game is. */
    public static LanPeer host() throws IOException {
        // Bound to the loopback address only, so unlike a hosting phone on the WiFi, only a game
        // on this machine can reach it.
        return new LanPeer(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), JOIN_PORT)), null);
    }

    public LanPeer() throws IOException {
        this(JOIN_PORT);
    }

    public int localPort() {
        return socket.getLocalPort();
    }

    /** Sends the text join request under this name. */
    public void join(String name) throws IOException {
        byte[] text = ("DranonorPlay|Join|" + name + "|127.0.0.1").getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[text.length + 1];
        System.arraycopy(text, 0, data, 1, text.length);
        socket.send(new DatagramPacket(data, data.length, game));
    }

    /** Sends one message, split into chunks. */
    public synchronized void send(Map<String, Object> message) throws IOException {
        byte[] body = encode(message);
        int sequence = nextSequence++;
        int count = Math.max(1, (body.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        for (int i = 0; i < count; i++) {
            int start = i * CHUNK_SIZE;
            int length = Math.min(CHUNK_SIZE, body.length - start);
            ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE + length).order(ByteOrder.LITTLE_ENDIAN);
            b.put((byte) 1).putInt(sequence).putShort((short) i).putShort((short) count).put(body, start, length);
            socket.send(new DatagramPacket(b.array(), b.capacity(), game));
        }
    }

    /** The next whole message from the game, or null when none comes within timeoutMillis. */
    public Map<String, Object> receive(int timeoutMillis) throws IOException {
        long end = System.currentTimeMillis() + timeoutMillis;
        byte[] buffer = new byte[65536];
        while (true) {
            int left = (int) (end - System.currentTimeMillis());
            if (left <= 0) {
                return null;
            }
            socket.setSoTimeout(left);
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                return null;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            if (game == null && data.length > 0 && data[0] == 0) {
                String[] join = new String(data, 1, data.length - 1, StandardCharsets.UTF_8).split("\\|");
                if (join.length >= 3 && join[1].equals("Join")) {
                    game = (InetSocketAddress) packet.getSocketAddress();
                    return Map.of("join", join[2]);
                }
            }
            if (data.length < HEADER_SIZE || data[0] != 1) {
                continue;
            }
            ByteBuffer h = ByteBuffer.wrap(data, 0, HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            h.get();
            int sequence = h.getInt();
            int index = h.getShort();
            int count = h.getShort();
            byte[][] chunks = partial.computeIfAbsent(sequence, k -> new byte[count][]);
            chunks[index] = Arrays.copyOfRange(data, HEADER_SIZE, data.length);
            boolean complete = true;
            for (byte[] c : chunks) {
                complete &= c != null;
            }
            if (!complete) {
                continue;
            }
            partial.remove(sequence);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (byte[] c : chunks) {
                body.write(c, 0, c.length);
            }
            return decode(body.toByteArray());
        }
    }

    @Override
    public void close() {
        socket.close();
    }

    /** The records "int32 key length, key, type byte, value" the game reads. */
    public static byte[] encode(Map<String, Object> message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> e : message.entrySet()) {
            Object v = e.getValue();
            writeBytes(out, e.getKey().getBytes(StandardCharsets.UTF_8));
            if (v instanceof Boolean) {
                out.write(0);
                out.write((Boolean) v ? 1 : 0);
            } else if (v instanceof Integer) {
                out.write(1);
                writeInt(out, (Integer) v);
            } else if (v instanceof String) {
                out.write(2);
                writeBytes(out, ((String) v).getBytes(StandardCharsets.UTF_8));
            } else if (v instanceof byte[]) {
                out.write(3);
                writeBytes(out, (byte[]) v);
            } else if (v instanceof String[]) {
                out.write(4);
                writeInt(out, ((String[]) v).length);
                for (String s : (String[]) v) {
                    writeBytes(out, s.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Map<?, ?> m = (Map<?, ?>) v;
                out.write(5);
                writeInt(out, m.size());
                for (Map.Entry<?, ?> me : m.entrySet()) {
                    writeBytes(out, String.valueOf(me.getKey()).getBytes(StandardCharsets.UTF_8));
                    writeBytes(out, String.valueOf(me.getValue()).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return out.toByteArray();
    }

    public static Map<String, Object> decode(byte[] body) {
        ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        Map<String, Object> result = new LinkedHashMap<>();
        while (b.remaining() > 0) {
            String key = readString(b);
            int type = b.get();
            switch (type) {
                case 0:
                    result.put(key, b.get() != 0);
                    break;
                case 1:
                    result.put(key, b.getInt());
                    break;
                case 2:
                    result.put(key, readString(b));
                    break;
                case 3: {
                    byte[] data = new byte[b.getInt()];
                    b.get(data);
                    result.put(key, data);
                    break;
                }
                case 4: {
                    List<String> items = new ArrayList<>();
                    for (int n = b.getInt(); n > 0; n--) {
                        items.add(readString(b));
                    }
                    result.put(key, items.toArray(new String[0]));
                    break;
                }
                default: {
                    Map<String, String> m = new LinkedHashMap<>();
                    for (int n = b.getInt(); n > 0; n--) {
                        m.put(readString(b), readString(b));
                    }
                    result.put(key, m);
                    break;
                }
            }
        }
        return result;
    }

    private static String readString(ByteBuffer b) {
        byte[] data = new byte[b.getInt()];
        b.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeBytes(ByteArrayOutputStream out, byte[] data) {
        writeInt(out, data.length);
        out.write(data, 0, data.length);
    }
}
