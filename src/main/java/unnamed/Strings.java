/*
 * Small string joins, plus a helper that starts a LAN packet holding one string entry.
 */
package unnamed;

import dranonor.game.PacketCollection;

/**
 * Text joins and the start of a LAN packet.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b) {
        // A null a prints as "null" rather than throwing.
        return String.valueOf(a) + b;
    }

    /** prefix followed by the number, e.g. "subscription_status: 2". */
    public static String concat(int value, String prefix) {
        // The number goes after the prefix even though it is the first parameter.
        return prefix + value;
    }

    /** A new packet holding one string entry (its "type"). */
    public static PacketCollection newPacketCollection(String key, String value) {
        PacketCollection packet = new PacketCollection();
        packet.putString(key, value);
        return packet;
    }
}
