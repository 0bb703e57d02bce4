/*
 * Wraps decoded pixels with their size; the array is stored as given, not copied.
 */
package unnamed;

/** Decoded RGBA pixels (four bytes per pixel, rows in order); data and bytes are the same array. */
public final class ImageData {
    public final int width;
    public final int height;
    public final byte[] data;
    public final byte[] bytes;

    /**
     * Nothing checks that data holds width * height * 4 bytes; a 2x3 image needs 24.
     */
    public ImageData(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
        this.bytes = data;
    }
}
