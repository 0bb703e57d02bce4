/*
 * Ordinals follow declaration order: Repeat is 0 and Clamp is 1.
 */
package unnamed;

/** Texture wrap mode. */
public enum WrapMode {
    Repeat,
    Clamp
}
