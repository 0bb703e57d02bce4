/*
 * The two layouts take four bytes and one byte per pixel.
 */
package unnamed;

/** Pixel layout of an uncompressed texture: four bytes RGBA or one alpha byte. */
public enum PixelFormat {
    RGBA32,
    Alpha8
}
