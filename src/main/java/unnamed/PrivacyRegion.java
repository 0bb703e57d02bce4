/*
 * Lists three region values, with ordinals 0 to 2 in the order declared.
 */
package unnamed;

public enum PrivacyRegion {
    Unknown,
    Gdpr,
    Other
}
