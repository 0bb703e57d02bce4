/*
 * Wraps one IpAddress in an immutable holder whose address is set once.
 */
package unnamed;

/**
 * One unicast address of a network interface.
 */
public final class UnicastAddress {
    public final IpAddress address;

    public UnicastAddress(IpAddress address) {
        this.address = address;
    }
}
