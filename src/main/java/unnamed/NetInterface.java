/*
 * Wraps a `java.net.NetworkInterface` and, on request, builds a fresh `Properties` listing each of
 * its addresses wrapped as `UnicastAddress(IpAddress)`.
 */
package unnamed;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * A network interface (C# NetworkInterface) and its unicast addresses.
 */
public final class NetInterface {
    public final Object inner;
    public final byte kind;

    public NetInterface(NetworkInterface inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }

    /** The interface's properties (its unicast addresses). */
    public Properties properties() {
        // A new snapshot is built on every call; later address changes do not update an earlier
        // result.
        Properties p = new Properties();
        Enumeration<InetAddress> addresses = ((NetworkInterface) inner).getInetAddresses();
        while (addresses.hasMoreElements()) {
            // Every address the enumeration yields is added without filtering, IPv4 and IPv6
            // alike.
            p.addresses.add(new UnicastAddress(new IpAddress(addresses.nextElement())));
        }
        return p;
    }

    public static final class Properties {
        public final ModCountArrayList addresses = new ModCountArrayList();
    }
}
