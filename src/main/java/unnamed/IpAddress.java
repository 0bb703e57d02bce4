/*
 * Wraps an InetAddress with value equality and text output.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Objects;

/**
 * An IP address (C# IPAddress). This build talks to this machine only: ANY and BROADCAST both
 * stand for 127.0.0.1.
 */
public final class IpAddress {
    /**
     * ANY and BROADCAST wrap equal addresses, so ANY.equals(BROADCAST) is true.
     */
    public static final IpAddress ANY = new IpAddress(InetAddress.getLoopbackAddress());
    public static final IpAddress BROADCAST = new IpAddress(InetAddress.getLoopbackAddress());

    public final InetAddress inetAddress;

    public IpAddress(InetAddress inetAddress) {
        this.inetAddress = inetAddress;
    }

    @Override
    public boolean equals(Object o) {
        // Compares by the wrapped InetAddress, so two wrappers of one address are equal; hashCode
        // uses the same field.
        return o instanceof IpAddress && Objects.equals(((IpAddress) o).inetAddress, inetAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(inetAddress);
    }

    /** The address as text, e.g. "127.0.0.1". */
    @Override
    public String toString() {
        return inetAddress.getHostAddress();
    }
}
