/*
 * Holds integer colour components and converts to and from the float Color, clamping on the way in
 * and dividing by 255 on the way out. The constructor stores values as given, without clamping.
 */
package unnamed;

/** An RGBA colour with byte components 0..255 (Unity Color32). */
public final class Color32 {
    public final int red;
    public final int green;
    public final int blue;
    public final int alpha;

    public Color32(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** Each component of {@code color} clamped to 0..1 and scaled to 0..255. */
    public static Color32 of(Color color) {
        return new Color32(toByte(color.red), toByte(color.green), toByte(color.blue), toByte(color.alpha));
    }

    private static int toByte(float value) {
        // Clamps, then scales and rounds: 0.5 gives 127.5, which rounds to 128; 1.2 gives 255;
        // -0.3 gives 0.
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    public Color toColor() {
        // Dividing by 255f does not exactly undo toByte: 128 gives about 0.502 rather than 0.5.
        return new Color(red / 255f, green / 255f, blue / 255f, alpha / 255f);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color32)) return false;
        Color32 c = (Color32) o;
        return red == c.red && green == c.green && blue == c.blue && alpha == c.alpha;
    }

    @Override
    public int hashCode() {
        return ((red * 31 + green) * 31 + blue) * 31 + alpha;
    }
}
