/*
 * Three constants naming a signature policy; their effect depends on the code that reads them.
 */
package unnamed;

public enum SignaturePolicy {
    DEFAULT,

    SIGNED,

    FIXED,
}
