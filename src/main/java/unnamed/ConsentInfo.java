/*
 * Holds the user's privacy region, which reads Unknown until something assigns a known one.
 */
package unnamed;

/** Consent facts handed to the game after MAX starts: the privacy region of the user. */
public final class ConsentInfo {
    public PrivacyRegion region = PrivacyRegion.Unknown;
}
