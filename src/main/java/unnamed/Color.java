/*
 * Adds shared black and white constants, conversions that each return a fresh Color, and value
 * equality, hashing and text over the red, green, blue and alpha fields of RgbaColor.
 */
package unnamed;

/** An RGBA colour with float components in 0..1 (Unity Color). */
public class Color extends RgbaColor {
    /**
     * These are single shared instances; their fields can still be written, and every holder of
     * the constant then sees the change.
     */
    public static final Color BLACK = new Color(0.0f, 0.0f, 0.0f, 1.0f);
    public static final Color WHITE = new Color(1.0f, 1.0f, 1.0f, 1.0f);

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    /** For callers that pass the alpha as a whole number. */
    public Color(float r, float g, float b, int a) {
        // The int is widened to float unchanged, so an alpha of 1 means opaque, while 255 gives
        // 255f rather than 1.
        this(r, g, b, (float) a);
    }

    public Color copy() {
        return new Color(red, green, blue, alpha);
    }

    /** A copy, for callers converting a stored colour value to a Color. */
    public Color toColor() {
        return copy();
    }

    /** A copy, as a tint for changeColor. */
    public Color toTint() {
        return copy();
    }

    /** A copy, as a value for Material.colors. */
    public Color toPropertyValue() {
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RgbaColor)) {
            return false;
        }
        RgbaColor c = (RgbaColor) o;
        // Exact float comparison against any RgbaColor: 0.5f and 0.50001f differ, and NaN
        // components never match.
        return red == c.red && green == c.green && blue == c.blue && alpha == c.alpha;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(red) * 31 + Float.hashCode(green)) * 31 + Float.hashCode(blue)) * 31
                + Float.hashCode(alpha);
    }

    @Override
    public String toString() {
        // Opaque red prints as "RGBA(1.0, 0.0, 0.0, 1.0)".
        return "RGBA(" + red + ", " + green + ", " + blue + ", " + alpha + ")";
    }
}
