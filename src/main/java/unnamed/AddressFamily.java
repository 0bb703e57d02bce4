/*
 * InterNetwork has ordinal 0 and InterNetworkV6 has ordinal 1.
 */
package unnamed;

/**
 * IPv4 or IPv6 (C# AddressFamily).
 */
public enum AddressFamily {
    InterNetwork,
    InterNetworkV6
}
