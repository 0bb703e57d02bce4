/*
 * Wraps one raw XML element string so it can be carried and compared as a value.
 */
package unnamed;

/** A player-prefs entry of a type the game does not use (long, boolean), kept as its XML element. */
public final class RawPrefValue {
    public final String xml;

    public RawPrefValue(String xml) {
        this.xml = xml;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashing both use only the xml text, so two entries with identical markup
        // act as the same map key.
        return other instanceof RawPrefValue && ((RawPrefValue) other).xml.equals(xml);
    }

    @Override
    public int hashCode() {
        return xml.hashCode();
    }
}
