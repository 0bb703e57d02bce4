/*
 * Null-tolerant string concatenation, and creation of a one-entry LAN packet through Strings.
 */
package unnamed;

import dranonor.game.PacketCollection;

/**
 * Text joins and the start of a LAN packet.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static String concat(String a, String b) {
        // A null a becomes "null", and so does a null b: concat(null, "x") gives "nullx".
        return String.valueOf(a) + b;
    }

    /** A new packet holding one string entry (its "type"). */
    public static PacketCollection packetOf(String key, String value) {
        return Strings.newPacketCollection(key, value);
    }
}
