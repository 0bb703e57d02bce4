/*
 * Pairs an IpAddress with a port and converts them to an InetSocketAddress.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Objects;

/**
 * An address and port (C# IPEndPoint).
 */
public final class IpEndPoint {
    public final IpAddress address;
    public final int port;

    public IpEndPoint(IpAddress address, int port) {
        this.address = address;
        this.port = port;
    }

    public InetSocketAddress toSocketAddress() {
        // Builds a new InetSocketAddress on each call; a port outside 0 to 65535 throws
        // IllegalArgumentException here.
        return new InetSocketAddress(address.inetAddress, port);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both port and address match.
        return o instanceof IpEndPoint && ((IpEndPoint) o).port == port && Objects.equals(((IpEndPoint) o).address, address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, port);
    }

    @Override
    public String toString() {
        return address + ":" + port;
    }
}
