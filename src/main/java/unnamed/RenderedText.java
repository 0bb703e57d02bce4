/*
 * Immutable result of a text render: pixel bytes with their dimensions, a layout offset and a
 * scale.
 */
package unnamed;

/** Pixels drawn by TextRenderer.renderText, bottom row first; offsets are in text units. */
public final class RenderedText {
    public final byte[] pixels;
    public final byte bytesPerPixel;
    public final int width;
    public final int height;
    public final float offsetX;
    public final float offsetY;
    public final float scale;

    public RenderedText(byte[] pixels, int bytesPerPixel, int width, int height, float offsetX, float offsetY, float scale) {
        this.pixels = pixels;
        // The caller passes an int, but only its low byte is kept, so a value above 127 would
        // become negative.
        this.bytesPerPixel = (byte) bytesPerPixel;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
    }
}
