/*
 * The declaration order gives the ordinals, so reordering changes what ordinal() returns.
 */
package unnamed;

/** Texture filtering (Unity FilterMode; index 0 Point, 1 Bilinear, 2 Trilinear). */
public enum FilterMode {
    Point,
    Bilinear,
    Trilinear
}
